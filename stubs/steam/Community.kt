// The Steam replacement's community area (not Steam; see SteamReplacement.kt): each account's Steam notifications
// (ISteamNotificationService), from the data file's "notifications" section (keyed by SteamID64), and the community
// site's friend actions (send or accept a request, ignore, remove, block, unblock), which change the accounts' friend
// lists, the "friendRequests" and the "blocked" sections; the points shop (ILoyaltyRewardsService) from the "pointsShop"
// rewards and each account's "points" balance; the store's free games now (its search and their store pages) from the
// "freePromotions" section; an account's recent games (its community games page), Steam Support's limited-account page
// (the "limitedAccounts" section: USD cents spent towards the threshold) and the store country; the answers to a gift
// that waits in an account's notifications. Read marks and these changes stay for later requests.
package steamreplacement

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One notification: [type] is Steam's notification type (2 a comment, 3 an item, 4 a friend invite, ...), [time] in epoch seconds. */
@Serializable
data class SteamNotice(val id: String, val type: Int, val time: Long, var read: Boolean = false, val body: JsonObject = JsonObject(emptyMap()))

val SteamState.notices: Map<String, List<SteamNotice>>
    get() = section("notifications", MapSerializer(String.serializer(), ListSerializer(SteamNotice.serializer())))

fun SteamReplacement.communityRoutes() {
    route("api.", "/ISteamNotificationService/GetSteamNotifications/v1/?") { call ->
        val account = call.account
        val includeRead = call.param("include_read") != "false"
        val all = state.notices[account.steamId].orEmpty()
        val unread = all.filterNot { it.read }
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                if (call.param("count_only") != "true") {
                    put("notifications", JsonArray(all.filter { includeRead || !it.read }.map { notice ->
                        buildJsonObject {
                            put("notification_id", notice.id)
                            put("notification_type", notice.type)
                            put("body_data", notice.body.toString())
                            put("read", notice.read)
                            put("timestamp", notice.time)
                        }
                    }))
                }
                put("unread_count", unread.size)
                put("pending_friend_count", unread.count { it.type == 4 })
                put("pending_gift_count", unread.count { it.type == 1 })
                if (call.param("include_confirmation_count") == "true") put("confirmation_count", unread.count { it.type == 25 })
            })
        })
    }

    route("api.", "/ISteamNotificationService/MarkNotificationsRead/v1/?") { call ->
        val account = call.account
        val ids = call.message.longs(3).map { it.toULong().toString() }.toSet()
        state.notices[account.steamId].orEmpty().filter { it.id in ids }.forEach { it.read = true }
        Reply.proto(ProtoWriter())
    }

    friendActionRoutes()
    pointsRoutes()
    freebieRoutes()
    limitedAccountRoutes()
    giftRoutes()
}

/** A friend request that [from] sent to [to] and that is not yet answered. */
@Serializable
data class FriendRequest(val from: String, val to: String)

val SteamState.friendRequests: MutableList<FriendRequest>
    get() = section("friendRequests", ListSerializer(FriendRequest.serializer())) as MutableList<FriendRequest>

/** The SteamID64s each account blocked. */
@Suppress("UNCHECKED_CAST")
val SteamState.blocked: MutableMap<String, MutableList<String>>
    get() = section("blocked", MapSerializer(String.serializer(), ListSerializer(String.serializer()))) as MutableMap<String, MutableList<String>>

/** Makes [a] and [b] friends, or not, on each side that is an account of the data file. */
private fun SteamState.befriend(a: String, b: String, friends: Boolean) {
    listOf(a to b, b to a).forEach { (one, other) ->
        val list = accounts.firstOrNull { it.steamId == one }?.friends as MutableList<String>? ?: return@forEach
        list.remove(other)
        if (friends) list += other
    }
}

private fun SteamReplacement.friendActionRoutes() {
    // The community site's friend actions: the account from the login cookie, the other user in the form's steamid.
    fun community(path: String, act: (Account, String, Call) -> kotlinx.serialization.json.JsonObject) = route("steamcommunity.", path) { call ->
        val account = call.account
        val other = call.param("steamid").orEmpty()
        if (call.method != "POST" || call.param("sessionID").isNullOrEmpty()) throw Refused(400, "Bad Request")
        if (state.player(other) == null) Reply.json(buildJsonObject { put("success", 8); put("error_text", "No such user") })
        else Reply.json(act(account, other, call))
    }

    community("/actions/AddFriendAjax/?") { account, other, call ->
        val incoming = state.friendRequests.firstOrNull { it.from == other && it.to == account.steamId }
        when {
            other == account.steamId || other in account.friends -> buildJsonObject { put("success", 2); put("error_text", "Already friends") }
            other in state.blocked[account.steamId].orEmpty() -> buildJsonObject { put("success", 40); put("error_text", "Blocked") }
            call.param("accept_invite") == "1" && incoming == null -> buildJsonObject { put("success", 2); put("error_text", "No invite") }
            incoming != null -> {
                state.friendRequests.remove(incoming)
                state.befriend(account.steamId, other, true)
                buildJsonObject { put("success", 1) }
            }
            else -> {
                if (state.friendRequests.none { it.from == account.steamId && it.to == other }) state.friendRequests += FriendRequest(account.steamId, other)
                buildJsonObject { put("success", 1); put("invited", JsonArray(listOf(kotlinx.serialization.json.JsonPrimitive(other)))) }
            }
        }
    }

    community("/actions/IgnoreFriendInviteAjax/?") { account, other, _ ->
        val removed = state.friendRequests.removeAll { it.from == other && it.to == account.steamId }
        buildJsonObject { put("success", if (removed) 1 else 2) }
    }

    community("/actions/RemoveFriendAjax/?") { account, other, _ ->
        val was = other in account.friends
        state.befriend(account.steamId, other, false)
        buildJsonObject { put("success", if (was) 1 else 2); if (!was) put("error_text", "Not a friend") }
    }

    community("/actions/BlockUserAjax/?") { account, other, call ->
        val list = state.blocked.getOrPut(account.steamId) { mutableListOf() }
        if (call.param("block") == "0") list.remove(other) else if (other !in list) {
            list += other
            state.befriend(account.steamId, other, false)
            state.friendRequests.removeAll { it.from == other && it.to == account.steamId }
        }
        buildJsonObject { put("success", 1) }
    }
}

/** A reward of the points shop: a community item ([type]) of app [appId], its price in points and its texts. */
@Serializable
data class Reward(val appId: Int, val defId: Int, val type: Int, val points: Int, val originalPoints: Int = points, val title: String, val description: String = "", val image: String = "")

val SteamState.rewards: List<Reward> get() = section("pointsShop", ListSerializer(Reward.serializer()))

val SteamState.points: Map<String, Long> get() = section("points", MapSerializer(String.serializer(), Long.serializer()))

/** The varints of a packed repeated field. */
private fun packed(bytes: ByteArray?): List<Long> {
    val values = mutableListOf<Long>()
    var value = 0L
    var shift = 0
    bytes?.forEach { byte ->
        value = value or ((byte.toLong() and 0x7F) shl shift)
        if (byte.toInt() and 0x80 == 0) { values += value; value = 0L; shift = 0 } else shift += 7
    }
    return values
}

private fun SteamReplacement.pointsRoutes() {
    // One page of the rewards of the asked item types (all without types), the cursor being the index of the next reward.
    route("api.", "/ILoyaltyRewardsService/BatchedQueryRewardItems/v1/?") { call ->
        val query = call.message.message(1) ?: throw Refused(400, "Bad Request", eresult = 8)
        val types = packed(query.bytes(3))
        val count = (query.long(5) ?: 10L).toInt()
        val start = query.string(6)?.toIntOrNull() ?: 0
        val found = state.rewards.filter { types.isEmpty() || it.type.toLong() in types }
        val result = ProtoWriter()
        found.drop(start).take(count).forEach { reward ->
            val data = ProtoWriter().string(1, reward.title).string(2, reward.title).string(3, reward.description).string(7, reward.image)
            result.message(1, ProtoWriter().varint(1, reward.appId.toLong()).varint(2, reward.defId.toLong())
                .varint(3, reward.points.toLong()).varint(4, reward.originalPoints.toLong()).message(13, data))
        }
        result.varint(2, found.size.toLong())
        if (start + count < found.size) result.string(4, (start + count).toString())
        Reply.proto(ProtoWriter().message(1, ProtoWriter().varint(1, 1).message(2, result)))
    }

    route("api.", "/ILoyaltyRewardsService/GetSummary/v1/?") { call ->
        val account = call.account
        if (call.message.long(1)?.toString() != account.steamId) throw Refused(403, "Forbidden")
        Reply.proto(ProtoWriter().message(1, ProtoWriter().varint(1, state.points[account.steamId] ?: 0L)))
    }
}

/**
 * A store promotion that makes a game free for now: to keep (a free licence, package [subId]) or, [weekend], to play
 * for a while; [price] is its usual price in cents, [ends] the end as the store page writes it.
 */
@Serializable
data class FreePromotion(val appId: Int, val name: String, val price: Int, val subId: Int = appId, val weekend: Boolean = false, val ends: String = "")

val SteamState.freePromotions: List<FreePromotion> get() = section("freePromotions", ListSerializer(FreePromotion.serializer()))

private fun SteamReplacement.freebieRoutes() {
    fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;")
    fun price(cents: Int) = "¥ %.2f".format(cents / 100.0)
    // The search for what is free now (maxprice=free with specials=1): each promotion as a search row at 100% off,
    // a free weekend at its usual price with the store's "Free Weekend" note.
    // The store's search and app pages share their paths with these requests: Store.kt's routes serve the others.
    route("store.", "/search/results/?", { it.param("maxprice") == "free" && it.param("specials") == "1" }) { call ->
        val start = call.param("start")?.toIntOrNull() ?: 0
        val count = call.param("count")?.toIntOrNull() ?: 50
        val found = state.freePromotions
        Reply.json(buildJsonObject {
            put("success", 1)
            put("results_html", found.drop(start).take(count).joinToString("") { promo ->
                "<a class=\"search_result_row\" href=\"https://store.steampowered.com/app/${promo.appId}/?snr=1_7_7_2300_150_1\" data-ds-appid=\"${promo.appId}\">" +
                    "<div class=\"search_capsule\"><img src=\"https://shared.cloudflare.steamstatic.com/store_item_assets/steam/apps/${promo.appId}/capsule_sm_120.jpg\"></div>" +
                    "<span class=\"title\">${html(promo.name)}</span>" +
                    (if (promo.weekend) "<span class=\"search_note\">Free Weekend</span>" else "") +
                    "<div class=\"search_price_discount_combined\" data-price-final=\"0\"><div class=\"discount_block\" data-discount=\"${if (promo.weekend) 0 else 100}\">" +
                    "<div class=\"discount_pct\">-${if (promo.weekend) 0 else 100}%</div><div class=\"discount_original_price\">${price(promo.price)}</div>" +
                    "<div class=\"discount_final_price\">${if (promo.weekend) price(promo.price) else "Free"}</div></div></div></a>"
            })
            put("total_count", found.size)
            put("start", start)
        })
    }
    // A promotion's store page: its purchase block with the offer's end, and the free licence form of a game to keep.
    val promotion = { call: Call -> state.freePromotions.firstOrNull { it.appId.toString() == call.path.trimEnd('/').substringAfterLast('/') } }
    route("store.", "/app/\\d+/?", { promotion(it) != null }) { call ->
        val promo = promotion(call)!!
        val offer = if (promo.weekend) "Play for free this weekend! Offer ends ${promo.ends}" else "Free to keep when you get it before ${promo.ends}"
        val form = if (promo.weekend) "" else
            "<form action=\"https://store.steampowered.com/freelicense/addfreelicense/${promo.subId}\" method=\"POST\"><input type=\"hidden\" name=\"subid\" value=\"${promo.subId}\"></form>"
        Reply.text("<html><head><meta property=\"og:image\" content=\"https://shared.cloudflare.steamstatic.com/store_item_assets/steam/apps/${promo.appId}/header.jpg\"></head><body>" +
            "<div id=\"game_area_purchase\"><div class=\"game_area_purchase_game\"><h1>${html(promo.name)}</h1>" +
            "<p class=\"game_purchase_discount_countdown\">$offer</p>$form</div></div></body></html>")
    }
}

/** An account's spend in the store towards lifting the limit on its community features, in USD cents. */
@Serializable
data class LimitedAccount(val spentUsdCents: Int, val thresholdUsdCents: Int = 500) {
    val limited: Boolean get() = spentUsdCents < thresholdUsdCents
}

val SteamState.limitedAccounts: Map<String, LimitedAccount> get() = section("limitedAccounts", MapSerializer(String.serializer(), LimitedAccount.serializer()))

private const val RECENT_GAMES_PAGE = 2

private fun SteamReplacement.limitedAccountRoutes() {
    // The community games page's recent tab: the account's games played, the latest first, a page at a time, with the
    // page count and the limited-account flag (an account the limitedAccounts section doesn't name is not limited).
    route("steamcommunity.com", "/profiles/\\d+/games/?") { call ->
        val steamId = call.path.split('/').filter { it.isNotEmpty() }[1]
        val owner = state.accounts.firstOrNull { it.steamId == steamId } ?: throw Refused(404, "Not Found")
        val played = owner.games.filter { it.lastPlayed > 0 }.sortedByDescending { it.lastPlayed }
        val pages = (played.size + RECENT_GAMES_PAGE - 1) / RECENT_GAMES_PAGE
        val page = (call.param("p")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val rows = played.drop((page - 1) * RECENT_GAMES_PAGE).take(RECENT_GAMES_PAGE).joinToString("") { game ->
            val name = state.apps.firstOrNull { it.appId == game.appId }?.name.orEmpty().replace("&", "&amp;").replace("<", "&lt;")
            "<div class=\"gameListRow\" data-appid=\"${game.appId}\" data-playtime=\"${game.playtimeForever}\" data-lastplayed=\"${game.lastPlayed}\">" +
                "<div class=\"gameListRowItemName\">$name</div></div>"
        }
        val limited = state.limitedAccounts[steamId]?.limited == true
        Reply.text("<html><body><div id=\"games_list\" data-page-count=\"$pages\" data-limited-account=\"${if (limited) 1 else 0}\">$rows</div></body></html>")
    }

    // Steam Support's page on the signed-in account's limit: whether it is limited and its spend towards the threshold.
    route("help.", "/[a-z]+/wizard/HelpWithLimitedAccount/?") { call ->
        val account = call.account
        val entry = state.limitedAccounts[account.steamId] ?: LimitedAccount(spentUsdCents = 500)
        Reply.text("<html><body><div id=\"limited_account_status\" data-limited=\"${entry.limited}\" data-spent=\"${entry.spentUsdCents}\" " +
            "data-threshold=\"${entry.thresholdUsdCents}\" data-remaining=\"${(entry.thresholdUsdCents - entry.spentUsdCents).coerceAtLeast(0)}\"></div></body></html>")
    }

    // The store country of the account.
    route("api.", "/IUserAccountService/GetUserCountry/v1/?") { call ->
        val account = call.account
        Reply.json(buildJsonObject { put("response", buildJsonObject { put("country", account.country) }) })
    }
}

/** How each gift was answered, by gift id: acceptunpack, accept or decline. */
val SteamState.giftAnswers: MutableMap<String, String> get() = section("giftAnswers", kotlinx.serialization.serializer<MutableMap<String, String>>())

private fun SteamReplacement.giftRoutes() {
    // A gift waits in its receiver's notifications (type 1, the body naming gift_id, the game's app_id and the sender) while
    // the notification is unread. The answer (the login cookie's account, the form's sessionid) takes it once, which reads
    // the notification: acceptunpack adds the game to the account's library, accept keeps the gift in its inventory,
    // decline sends it back. A gift that isn't waiting for the account gets EResult 42 (no match).
    route("steamcommunity.", "/gifts/[0-9]+/(acceptunpack|accept|decline)/?") { call ->
        val account = call.account
        if (call.method != "POST" || call.param("sessionid").isNullOrEmpty()) throw Refused(400, "Bad Request")
        val (giftId, answer) = call.path.trim('/').split('/').let { it[1] to it[2] }
        val notice = state.notices[account.steamId].orEmpty()
            .firstOrNull { it.type == 1 && !it.read && (it.body["gift_id"] as? kotlinx.serialization.json.JsonPrimitive)?.content == giftId }
            ?: return@route Reply.json(buildJsonObject { put("success", 42) })
        notice.read = true
        state.giftAnswers[giftId] = answer
        val appId = (notice.body["app_id"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toIntOrNull()
        if (answer == "acceptunpack" && appId != null && account.games.none { it.appId == appId }) (account.games as MutableList<OwnedGame>) += OwnedGame(appId)
        Reply.json(buildJsonObject { put("success", 1) })
    }
}
