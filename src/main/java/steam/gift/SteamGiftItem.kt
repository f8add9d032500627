package steam.gift

import kotlinx.serialization.Serializable
import steam.notifications.domain.NotificationType
import steam.notifications.domain.SteamNotificationActorContent
import steam.notifications.domain.SteamNotificationContent
import steam.notifications.domain.SteamNotificationItemContent

/** The answers Steam offers for a pending gift. */
@Serializable
enum class SteamGiftAction {
    ADD_TO_LIBRARY,
    KEEP_IN_INVENTORY,
    DECLINE,
}

/**
 * A notification entry that waits on an answer: a pending gift, or a friend invite from
 * [inviterId]. [origin] and [sourceId] tell where it came from (the gift's sender, the gift id).
 */
@Serializable
data class SteamGiftItem(
    val id: Long,
    val type: NotificationType = NotificationType.GIFT,
    val title: String = "",
    val inviterId: String? = null,
    val origin: String? = null,
    val sourceId: String? = null,
    val content: List<SteamNotificationContent> = emptyList(),
    val actor: SteamNotificationActorContent? = null,
    val item: SteamNotificationItemContent? = null,
    val actions: Set<SteamGiftAction> = emptySet(),
    val timestamp: Long = 0L,
)
