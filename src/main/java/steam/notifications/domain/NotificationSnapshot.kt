package steam.notifications.domain

import kotlinx.serialization.Serializable
import steam.gift.SteamGiftItem

/**
 * The Steam notifications of one account as last fetched: the notification list, the entries that
 * wait on an answer (gifts, friend invites: [items]) and Steam's counters. Stored per account as
 * JSON (app.notify.SnapshotCodec), so every field has a default.
 */
@Serializable
data class NotificationSnapshot(
    val notifications: List<NotificationItem> = emptyList(),
    val items: List<SteamGiftItem> = emptyList(),
    val unreadCount: Int = 0,
    val commentCount: Int = 0,
    val inviteCount: Int = 0,
    val itemCount: Int = 0,
    /** Gifts waiting to be accepted; gifts are fetched only while this is above 0. */
    val count: Int = 0,
    val confirmationCount: Int = 0,
    val checkedAt: Long = 0L,
)

/** One Steam notification; [timestamp] is in epoch seconds, [body] Steam's body data (JSON text). */
@Serializable
data class NotificationItem(
    val id: String,
    val type: NotificationType = NotificationType.GENERAL,
    val isRead: Boolean = false,
    val timestamp: Long = 0L,
    val body: String = "",
    val inventoryItem: SteamNotificationItemContent? = null,
    val actor: SteamNotificationActorContent? = null,
    val content: List<SteamNotificationContent> = emptyList(),
)

/** Steam's notification types (`notification_type` of ISteamNotificationService). */
@Serializable
enum class NotificationType(val code: Int) {
    GIFT(1),
    COMMENT(2),
    ITEM(3),
    FRIEND_INVITE(4),
    MAJOR_SALE(5),
    PREORDER(6),
    WISHLIST(7),
    TRADE_OFFER(8),
    GENERAL(9),
    HELP_REQUEST(10),
    ASYNC_GAME(11),
    CHAT_MESSAGE(12),
    MODERATOR_MESSAGE(13),
    FAMILY_INVITE(15),
    MOBILE_CONFIRMATION(25);

    companion object {
        fun fromCode(code: Int): NotificationType = entries.firstOrNull { it.code == code } ?: GENERAL
    }
}

/** A game a notification is about, as the store names it. */
@Serializable
data class SteamNotificationContent(
    val id: Int,
    val name: String = "",
    val imageUrl: String = "",
)

/** The user a notification comes from (e.g. who sent a friend invite). */
@Serializable
data class SteamNotificationActorContent(
    val steamId: String,
    val profileUrl: String = "",
    val name: String = "",
    val avatarUrl: String = "",
)

/** Which answerable entry is open ([selectedItemId]) and which one is being answered ([activeEventId]). */
data class SteamNotificationState(
    val selectedItemId: Long? = null,
    val activeEventId: Long? = null,
)

/** The text of a notification's detail view: a one-line [summary] and the full [details]. */
data class AchievementSource(
    val summary: String,
    val details: String,
)

/**
 * What the notifications tab shows: the last [snapshot], whether a refresh runs, the error of the
 * last refresh, the error of the gift fetch alone (the snapshot is then still shown), and which
 * gift is being answered.
 */
data class NotificationFeed(
    val snapshot: NotificationSnapshot? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val giftError: String? = null,
    val state: SteamNotificationState = SteamNotificationState(),
)
