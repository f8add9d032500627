package friendsdata

import app.account.Account
import friendsapi.Friend
import friendsapi.FriendAction
import friendsapi.FriendGateway
import friendsapi.FriendGatewayResult
import friendsapi.FriendList
import friendsapi.FriendStatus
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.ApiException
import steam.BrabeLorApi
import steam.SteamHttp

/**
 * The friends list, requests, actions and player lookup of one account over Steam: the Web API
 * (ISteamUser) with the account's access token for reading, and the Steam Community actions with
 * the account's login cookies for requests, removal and blocking.
 */
class SteamFriendGateway(
    private val api: BrabeLorApi = BrabeLorApi(),
    private val client: OkHttpClient = SteamHttp.instance,
    private val communityBase: String = BrabeLorApi.COMMUNITY_BASE,
) : FriendGateway {
    override fun fetchFriends(account: Account): FriendList {
        val root = api.get(
            "/ISteamUser/GetFriendList/v1/",
            mapOf("steamid" to account.steamId, "relationship" to "all"),
            account.accessToken,
        )
        val entries = root["friendslist"]?.jsonObject?.get("friends")?.jsonArray.orEmpty().map { it.jsonObject }
        val relations = entries.associate { entry ->
            entry.text("steamid").orEmpty() to when (entry.text("relationship")) {
                "friend" -> FriendStatus.FRIEND
                "requestrecipient" -> FriendStatus.REQUEST_INCOMING
                "requestinitiator" -> FriendStatus.REQUEST_OUTGOING
                "ignored", "ignoredfriend", "blocked" -> FriendStatus.BLOCKED
                else -> FriendStatus.UNKNOWN
            }
        }.filterKeys { it.isNotEmpty() }
        val summaries = summaries(account, relations.keys.toList())
        return FriendList(
            relations.map { (id, status) ->
                (summaries[id] ?: Friend(id)).copy(status = status)
            }.sortedWith(compareBy<Friend> { it.status.ordinal }.thenBy { it.name.lowercase() }),
        )
    }

    override fun acceptInvite(account: Account, friendId: String, accept: Boolean): FriendGatewayResult =
        if (accept) {
            communityAction(account, "/actions/AddFriendAjax", friendId, "accept_invite" to "1")
        } else {
            communityAction(account, "/actions/IgnoreFriendInviteAjax", friendId)
        }

    override fun performAction(account: Account, friendId: String, action: FriendAction): FriendGatewayResult =
        when (action) {
            FriendAction.ADD -> communityAction(account, "/actions/AddFriendAjax", friendId, "accept_invite" to "0")
            FriendAction.REMOVE -> communityAction(account, "/actions/RemoveFriendAjax", friendId)
            FriendAction.BLOCK -> communityAction(account, "/actions/BlockUserAjax", friendId, "block" to "1")
            FriendAction.UNBLOCK -> communityAction(account, "/actions/BlockUserAjax", friendId, "block" to "0")
        }

    /** A SteamID64 is looked up directly, any other text as a profile's custom URL name. */
    override fun searchFriends(account: Account, query: String): List<Friend> {
        val text = query.trim().substringAfterLast("/id/").substringAfterLast("/profiles/").trim('/')
        if (text.isEmpty()) return emptyList()
        val steamId = if (text.length == 17 && text.all(Char::isDigit)) {
            text
        } else {
            val answer = api.get("/ISteamUser/ResolveVanityURL/v1/", mapOf("vanityurl" to text), account.accessToken)
            answer["response"]?.jsonObject?.text("steamid") ?: return emptyList()
        }
        return listOfNotNull(summaries(account, listOf(steamId))[steamId])
    }

    private fun summaries(account: Account, steamIds: List<String>): Map<String, Friend> =
        steamIds.chunked(100).flatMap { chunk ->
            val root = api.get(
                "/ISteamUser/GetPlayerSummaries/v2/",
                mapOf("steamids" to chunk.joinToString(",")),
                account.accessToken,
            )
            root["response"]?.jsonObject?.get("players")?.jsonArray.orEmpty().map { element ->
                val player = element.jsonObject
                Friend(
                    id = player.text("steamid").orEmpty(),
                    name = player.text("personaname").orEmpty(),
                    avatarUrl = player.text("avatarfull") ?: player.text("avatar").orEmpty(),
                    lastSeenMs = (player["lastlogoff"]?.jsonPrimitive?.longOrNull ?: 0L) * 1000L,
                    personaState = player["personastate"]?.jsonPrimitive?.intOrNull ?: 0,
                )
            }
        }.associateBy { it.id }

    private fun communityAction(account: Account, path: String, friendId: String, vararg extra: Pair<String, String>): FriendGatewayResult {
        val cookies = account.cookies ?: throw ApiException("$path: the account has no Steam Community session", statusCode = 401)
        val form = FormBody.Builder()
            .add("sessionID", account.sessionId.orEmpty())
            .add("steamid", friendId)
            .apply { extra.forEach { (name, value) -> add(name, value) } }
            .build()
        val request = Request.Builder().url(communityBase.trimEnd('/') + path).post(form).header("Cookie", cookies).build()
        return client.newCall(request).execute().use { response ->
            if (response.code == 401 || response.code == 403) {
                throw ApiException("$path failed: HTTP ${response.code}", statusCode = response.code)
            }
            val body = response.body?.string().orEmpty()
            val json = runCatching { JSON.parseToJsonElement(body).jsonObject }.getOrNull()
            val success = response.isSuccessful && (json == null || json.isSuccess())
            FriendGatewayResult(success, if (success) null else json?.errorText() ?: "HTTP ${response.code}")
        }
    }

    private fun JsonObject.isSuccess(): Boolean {
        val value = this["success"]?.jsonPrimitive ?: return true
        return value.content == "true" || value.content == "1"
    }

    private fun JsonObject.errorText(): String? = text("error_text") ?: text("message")

    private fun JsonObject.text(name: String): String? =
        (this[name] as? kotlinx.serialization.json.JsonPrimitive)?.content?.takeIf { it.isNotEmpty() }

    private companion object {
        val JSON = Json { ignoreUnknownKeys = true }
    }
}
