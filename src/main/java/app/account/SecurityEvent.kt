package app.account

/** One entry of the Steam security log, its text decrypted. */
data class SecurityEvent(
    val id: Long,
    val accountId: Long?,
    val type: NotificationType,
    val severity: Severity,
    val summary: String,
    val detail: String?,
    val occurredAt: Long,
)

/** Log text with control characters (line breaks included) removed and the ends trimmed. */
internal object TextSanitizer {
    fun sanitize(text: String): String = security.InputSanitizer.sanitize(text).sanitized.trim()
}
