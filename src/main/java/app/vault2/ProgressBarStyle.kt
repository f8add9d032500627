package app.vault2

/** How the authenticator shows the time left on a code (the settings keep the constant name). */
enum class ProgressBarStyle {
    LINEAR,
    CIRCULAR,
}
