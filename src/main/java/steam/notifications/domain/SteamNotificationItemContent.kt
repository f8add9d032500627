package steam.notifications.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.notifications.domain.SteamNotificationItemContent")
data class SteamNotificationItemContent(
    val appId: Int,
    val contextId: String,
    val assetId: String,
    val name: String,
    val type: String = "",
    val iconUrl: String = "",
    val marketable: Boolean = false,
    val tradable: Boolean = false
)
