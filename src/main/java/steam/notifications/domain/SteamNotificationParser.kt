package steam.notifications.domain

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/** Steam ids: a 32-bit account id becomes the 64-bit individual id. */
private const val STEAM_ID64_BASE = 76561197960265728L

/** Finds the user a notification entry comes from. */
object ActorResolver {
    /**
     * The actor of [inviterId] (an account id or a SteamID64). [SteamNotificationActorContent.avatarUrl]
     * is the user's mini-profile address, where the name and avatar are read; it also keys the
     * resolved actors.
     */
    fun resolve(inviterId: String, origin: String?, sourceId: String?, type: NotificationType): SteamNotificationActorContent {
        val steamId = steamId64(inviterId)
        val accountId = (steamId.toLongOrNull() ?: STEAM_ID64_BASE) - STEAM_ID64_BASE
        return SteamNotificationActorContent(
            steamId = steamId,
            profileUrl = "https://steamcommunity.com/profiles/$steamId",
            avatarUrl = "https://steamcommunity.com/miniprofile/$accountId/json/",
        )
    }

    fun steamId64(id: String): String {
        val value = id.trim().toLongOrNull() ?: return id.trim()
        return if (value in 1 until STEAM_ID64_BASE) (value + STEAM_ID64_BASE).toString() else value.toString()
    }
}

private val bodyJson = Json { ignoreUnknownKeys = true }

/**
 * Reads an answer of ISteamNotificationService/GetSteamNotifications: the notifications, newest
 * first, with the item or actor their body names, and the counters Steam sends (the unread count
 * falls back to the unread notifications listed).
 */
fun parseSteamNotifications(json: JsonObject, checkedAt: Long): NotificationSnapshot {
    val response = (json["response"] as? JsonObject) ?: json
    val notifications = runCatching { response["notifications"]!!.jsonArray }.getOrNull().orEmpty().mapNotNull { element ->
        val entry = element as? JsonObject ?: return@mapNotNull null
        val id = entry.text("notification_id") ?: return@mapNotNull null
        val type = NotificationType.fromCode(entry.number("notification_type")?.toInt() ?: 0)
        val body = entry.text("body_data").orEmpty()
        val bodyObject = runCatching { bodyJson.parseToJsonElement(body).jsonObject }.getOrNull()
        NotificationItem(
            id = id,
            type = type,
            isRead = (entry["read"] as? JsonPrimitive)?.booleanOrNull ?: false,
            timestamp = entry.number("timestamp") ?: 0L,
            body = body,
            inventoryItem = bodyObject?.let(::itemOf),
            actor = bodyObject?.let { body ->
                (body.text("requestor_id") ?: body.text("steamid") ?: body.text("sender_steamid"))
                    ?.let { ActorResolver.resolve(it, null, id, type) }
            },
        )
    }.sortedByDescending { it.timestamp }
    val unread = notifications.filterNot { it.isRead }
    return NotificationSnapshot(
        notifications = notifications,
        unreadCount = response.number("unread_count")?.toInt() ?: unread.size,
        commentCount = unread.count { it.type == NotificationType.COMMENT },
        inviteCount = response.number("pending_friend_count")?.toInt() ?: unread.count { it.type == NotificationType.FRIEND_INVITE },
        itemCount = unread.count { it.type == NotificationType.ITEM },
        count = response.number("pending_gift_count")?.toInt() ?: 0,
        confirmationCount = response.number("confirmation_count")?.toInt() ?: 0,
        checkedAt = checkedAt,
    )
}

/** The inventory item a notification body names (app, context and asset ids), or null. */
private fun itemOf(body: JsonObject): SteamNotificationItemContent? {
    val appId = (body.number("app_id") ?: body.number("appid"))?.toInt() ?: return null
    val assetId = body.text("asset_id") ?: body.text("assetid") ?: return null
    return SteamNotificationItemContent(
        appId = appId,
        contextId = body.text("context_id") ?: body.text("contextid") ?: "2",
        assetId = assetId,
        name = body.text("name") ?: body.text("market_name") ?: "",
        type = body.text("type").orEmpty(),
        iconUrl = body.text("icon_url").orEmpty(),
    )
}

private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }

private fun JsonObject.number(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toLongOrNull() ?: it.intOrNull?.toLong() }
