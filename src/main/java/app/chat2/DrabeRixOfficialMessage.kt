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
)
