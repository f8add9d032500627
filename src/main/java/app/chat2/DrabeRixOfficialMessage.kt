package app.chat2

data class DrabeRixOfficialMessage(
    val kind: NotificationType,
    val title: String,
    val description: String,
    val url: String?,
    val appId: Int?,
    val senderSteamId: String?,
    val tradeOfferId: String?,
    val attributes: Map<String, String>,
    val rawBody: String,
) {
    /** What the message says: its text, else blank. */
    val text: String get() = description

    /** What stands for a message without text: its title, else the body as received. */
    val fallbackText: String get() = title.ifBlank { rawBody }
}
