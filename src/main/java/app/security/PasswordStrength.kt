package app.security

/** How strong a password is, judged from a score (its length). */
enum class PasswordStrength {
    WEAK,
    MEDIUM,
    STRONG;

    companion object {
        fun fromScore(score: Int): PasswordStrength = when {
            score < 8 -> WEAK
            score < 12 -> MEDIUM
            else -> STRONG
        }
    }
}
