package app.auth2

/** The screens of the app lock's authentication flow, from login back to password reset. */
enum class AchievementSource {
    LOGIN,
    SECURITY_QUESTIONS,
    RESET_PASSWORD,
}
