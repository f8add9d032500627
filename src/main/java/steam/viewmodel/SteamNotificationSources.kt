package steam.viewmodel

import app.account.Account
import kotlinx.serialization.json.jsonObject
import steam.BrabeLorApi
import steam.gift.SteamGiftAction
import steam.gift.SteamGiftItem
import steam.notifications.domain.ActorResolver
import steam.notifications.domain.NotificationSnapshot
import steam.notifications.domain.NotificationType
import steam.notifications.domain.parseSteamNotifications

/**
 * The gifts waiting in an account's Steam notifications, and the answers to them
 * (steamcommunity.com/gifts/<id>/...: add to the library, keep in the inventory, decline).
 */
class SteamGiftService(
    private val api: BrabeLorApi = BrabeLorApi(),
    private val web: SteamCommunityWeb = SteamCommunityWeb(),
) {
    fun fetchGifts(account: Account): List<SteamGiftItem> {
        val token = requireNotNull(account.accessToken?.takeIf { it.isNotBlank() }) { "Steam access token required" }
        val snapshot = parseSteamNotifications(
            api.get("/ISteamNotificationService/GetSteamNotifications/v1/", mapOf("include_read" to "false", "count_only" to "false"), token),
            System.currentTimeMillis(),
        )
        return snapshot.notifications.filter { it.type == NotificationType.GIFT }.mapNotNull { notification ->
            val body = runCatching { SteamCommunityWeb.JSON.parseToJsonElement(notification.body).jsonObject }.getOrNull()
            val giftId = body?.let { it.str("gift_id") ?: it.str("giftid") } ?: return@mapNotNull null
            val sender = body.str("sender_steamid") ?: body.str("gifter_account_id") ?: body.str("steamid")
            SteamGiftItem(
                id = notification.id.toLongOrNull() ?: giftId.toLongOrNull() ?: return@mapNotNull null,
                title = body.str("name") ?: body.str("app_name") ?: body.str("title").orEmpty(),
                inviterId = sender,
                origin = sender,
                sourceId = giftId,
                actor = sender?.let { ActorResolver.resolve(it, sender, giftId, NotificationType.GIFT) },
                actions = setOf(SteamGiftAction.ADD_TO_LIBRARY, SteamGiftAction.KEEP_IN_INVENTORY, SteamGiftAction.DECLINE),
                timestamp = notification.timestamp,
            )
        }
    }

    /** Answers gift [giftId]; a declined gift may carry a [note] to the sender. */
    fun answer(account: Account, giftId: String, action: SteamGiftAction, note: String?) {
        val path = when (action) {
            SteamGiftAction.ADD_TO_LIBRARY -> "acceptunpack"
            SteamGiftAction.KEEP_IN_INVENTORY -> "accept"
            SteamGiftAction.DECLINE -> "decline"
        }
        val answer = web.postJson(account, "/gifts/$giftId/$path", listOfNotNull(note?.let { "note" to it }))
        if (answer.num("success")?.let { it != 1L } == true) throw steam.ApiException("Gift answer failed (EResult ${answer.num("success")})", answer.num("success")?.toInt())
    }
}

/**
 * Completes a fetched snapshot: what an earlier snapshot already knew about a notification (its
 * actor, items) is kept, and the names of new actors are read from their mini profiles.
 */
class NotificationShortcuts(private val api: BrabeLorApi = BrabeLorApi()) {
    fun fetch(account: Account, base: NotificationSnapshot, previous: NotificationSnapshot?): NotificationSnapshot {
        val known = previous?.notifications.orEmpty().associateBy { it.id }
        val names = HashMap<String, Pair<String, String>>()
        return base.copy(
            notifications = base.notifications.map { item ->
                val old = known[item.id]
                val actor = item.actor?.let { actor ->
                    old?.actor?.takeIf { it.steamId == actor.steamId && it.name.isNotBlank() } ?: runCatching {
                        val (name, avatar) = names.getOrPut(actor.avatarUrl) {
                            val profile = api.get(actor.avatarUrl.removePrefix(BrabeLorApi.COMMUNITY_BASE))
                            profile.str("persona_name").orEmpty() to profile.str("avatar_url").orEmpty()
                        }
                        actor.copy(name = name, avatarUrl = avatar)
                    }.getOrDefault(actor)
                }
                item.copy(actor = actor, inventoryItem = item.inventoryItem ?: old?.inventoryItem, content = item.content.ifEmpty { old?.content.orEmpty() })
            },
        )
    }
}
