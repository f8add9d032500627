package app.profileviewer

import android.util.Xml
import app.account.Account
import friends.FriendRelationship
import friends.FriendStatus
import java.io.IOException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import steam.ApiException
import steam.BrabeLorApi
import steam.SteamHttp
import steam.library.SteamGame
import steam.library.ownedGamesOf
import velvirel.AchievementSource
import velvirel.ProfileGroup
import velvirel.SteamAchievementComparison
import velvirel.SteamFailure
import velvirel.SteamProfileSnapshot
import velvirel.SteamProfileViewerTarget

/** A profile viewer request that Steam refused or answered unreadably, with the reason shown. */
class SteamProfileViewerException(val failure: SteamFailure, cause: Throwable? = null) : Exception(failure.name, cause)

/** The reason shown for [error], a failure of one of the repository's calls. */
fun steamFailureOf(error: Throwable): SteamFailure = when (error) {
    is SteamProfileViewerException -> error.failure
    is ApiException -> when (error.statusCode) {
        401, 403 -> SteamFailure.SESSION_REQUIRED
        429 -> SteamFailure.RATE_LIMITED
        null -> SteamFailure.NETWORK
        else -> SteamFailure.INVALID_RESPONSE
    }
    is IOException -> SteamFailure.NETWORK
    else -> SteamFailure.INVALID_RESPONSE
}

/**
 * The Steam data of another user's profile, read with the viewer's access token: the Web API for
 * the summary, level, badges, owned games, friends and achievements, and the user's community
 * profile page (its XML form) for the groups, which the Web API lists only by id.
 */
class SteamProfileViewerRepository(
    private val api: BrabeLorApi = BrabeLorApi(),
    private val client: OkHttpClient = SteamHttp.instance,
    private val communityBase: String = BrabeLorApi.COMMUNITY_BASE,
) {
    fun fetchSnapshot(viewer: Account, target: SteamProfileViewerTarget): SteamProfileSnapshot {
        val token = tokenOf(viewer)
        val player = players(listOf(target.steamId), token).firstOrNull()
            ?: throw SteamProfileViewerException(SteamFailure.INVALID_RESPONSE)
        // Visibility 3 is a public profile; anything else hides the details and games.
        val isPublic = player.int("communityvisibilitystate") == 3
        val level = if (isPublic) {
            runCatching { api.get("/IPlayerService/GetSteamLevel/v1/", mapOf("steamid" to target.steamId), token).obj("response")?.int("player_level") }.getOrNull()
        } else null
        val badges = if (isPublic) {
            runCatching { api.get("/IPlayerService/GetBadges/v1/", mapOf("steamid" to target.steamId), token).obj("response")?.array("badges")?.size }.getOrNull()
        } else null
        val games = if (isPublic) ownedGames(target.steamId, token) else null
        return SteamProfileSnapshot(
            steamId = target.steamId,
            personaName = player.text("personaname") ?: target.fallbackName,
            avatarUrl = player.text("avatarfull") ?: player.text("avatar") ?: target.fallbackAvatarUrl,
            profileUrl = player.text("profileurl") ?: target.fallbackProfileUrl,
            realName = player.text("realname").orEmpty(),
            countryCode = player.text("loccountrycode").orEmpty(),
            isPublic = isPublic,
            personaState = player.int("personastate") ?: 0,
            currentGame = player.text("gameextrainfo").orEmpty(),
            createdAt = player.long("timecreated") ?: 0L,
            lastLogoff = player.long("lastlogoff") ?: 0L,
            level = level,
            badgeCount = badges,
            games = games.orEmpty(),
            gamesHidden = games == null,
            fetchedAt = System.currentTimeMillis(),
        )
    }

    fun fetchFriends(viewer: Account, steamId: String): List<SteamFriendUser> {
        val token = tokenOf(viewer)
        val root = try {
            api.get("/ISteamUser/GetFriendList/v1/", mapOf("steamid" to steamId, "relationship" to "friend"), token)
        } catch (error: ApiException) {
            // Steam answers 401 for a friends list that its owner keeps private.
            if (error.statusCode == 401) throw SteamProfileViewerException(SteamFailure.PRIVATE_PROFILE, error) else throw error
        }
        val ids = root.obj("friendslist")?.array("friends").orEmpty().mapNotNull { (it as? JsonObject)?.text("steamid") }
        return ids.chunked(100).flatMap { chunk -> players(chunk, token) }.map { player ->
            val state = player.int("personastate") ?: 0
            SteamFriendUser(
                steamId = player.text("steamid").orEmpty(),
                name = player.text("personaname").orEmpty(),
                avatarUrl = player.text("avatarfull") ?: player.text("avatar").orEmpty(),
                profileUrl = player.text("profileurl").orEmpty(),
                status = FriendStatus.entries.getOrElse(state) { FriendStatus.OFFLINE },
                relationship = FriendRelationship.FRIEND,
                gameName = player.text("gameextrainfo").orEmpty(),
                gameId = player.text("gameid").orEmpty(),
            )
        }.sortedWith(compareByDescending<SteamFriendUser> { it.status.isOnline }.thenBy { it.name.lowercase() })
    }

    /** The groups that the user's community profile lists; a private profile lists none. */
    fun fetchGroups(steamId: String): List<SteamUserGroup> {
        val request = Request.Builder().url("${communityBase.trimEnd('/')}/profiles/$steamId/?xml=1").build()
        val body = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ApiException("profile xml failed: HTTP ${response.code}", statusCode = response.code)
            response.body?.string().orEmpty()
        }
        return parseGroups(body)
    }

    fun fetchComparison(viewer: Account, targetSteamId: String, game: SteamGame, language: String): SteamAchievementComparison {
        val token = tokenOf(viewer)
        val stats = api.get(
            "/ISteamUserStats/GetPlayerAchievements/v1/",
            mapOf("steamid" to targetSteamId, "appid" to game.appId.toString(), "l" to language),
            token,
        ).obj("playerstats") ?: throw SteamProfileViewerException(SteamFailure.INVALID_RESPONSE)
        if (stats.text("success") == "false") {
            val error = stats.text("error").orEmpty()
            if (error.contains("not public", ignoreCase = true) || error.contains("private", ignoreCase = true)) {
                throw SteamProfileViewerException(SteamFailure.PRIVATE_PROFILE)
            }
        }
        // The schema gives the icons; the comparison stands without them.
        val icons = runCatching {
            api.get("/ISteamUserStats/GetSchemaForGame/v2/", mapOf("appid" to game.appId.toString(), "l" to language), token)
                .obj("game")?.obj("availableGameStats")?.array("achievements").orEmpty()
                .mapNotNull { it as? JsonObject }
                .associate { it.text("name").orEmpty() to (it.text("icon").orEmpty() to it.text("icongray").orEmpty()) }
        }.getOrDefault(emptyMap())
        val achievements = stats.array("achievements").orEmpty().mapNotNull { it as? JsonObject }.map { item ->
            val apiName = item.text("apiname").orEmpty()
            val unlocked = item.int("achieved") == 1
            val icon = icons[apiName]
            AchievementSource(
                apiName = apiName,
                name = item.text("name") ?: apiName,
                description = item.text("description").orEmpty(),
                iconUrl = (if (unlocked) icon?.first else icon?.second).orEmpty(),
                isUnlocked = unlocked,
                isLocked = !unlocked,
                unlockedAt = item.long("unlocktime") ?: 0L,
            )
        }
        return SteamAchievementComparison(
            viewerSteamId = viewer.steamId,
            targetSteamId = targetSteamId,
            appId = game.appId,
            gameName = stats.text("gameName") ?: game.name,
            achievements = achievements,
            fetchedAt = System.currentTimeMillis(),
        )
    }

    private fun tokenOf(viewer: Account): String =
        viewer.accessToken?.takeIf { it.isNotBlank() } ?: throw SteamProfileViewerException(SteamFailure.SESSION_REQUIRED)

    private fun players(steamIds: List<String>, token: String): List<JsonObject> =
        api.get("/ISteamUser/GetPlayerSummaries/v2/", mapOf("steamids" to steamIds.joinToString(",")), token)
            .obj("response")?.array("players").orEmpty().mapNotNull { it as? JsonObject }

    /** The owned games, or null when the profile hides them (Steam then answers without a list). */
    private fun ownedGames(steamId: String, token: String): List<SteamGame>? {
        val response = api.get(
            "/IPlayerService/GetOwnedGames/v1/",
            mapOf("steamid" to steamId, "include_appinfo" to "1", "include_played_free_games" to "1", "language" to LANGUAGE),
            token,
        ).obj("response") ?: return null
        return ownedGamesOf(response.array("games") ?: return null).sortedByDescending { it.playtime }
    }

    companion object {
        const val LANGUAGE = "schinese"

        /** The groups of a community profile's XML: one `<group>` per group under `<groups>`. */
        fun parseGroups(xml: String): List<SteamUserGroup> {
            val parser = Xml.newPullParser()
            parser.setInput(xml.reader())
            val groups = mutableListOf<ProfileGroup>()
            var fields: MutableMap<String, String>? = null
            var primary = false
            var tag = ""
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "group") {
                            fields = mutableMapOf()
                            primary = parser.getAttributeValue(null, "isPrimary") == "1"
                        }
                    }
                    XmlPullParser.TEXT -> fields?.let { it[tag] = (it[tag].orEmpty() + parser.text) }
                    XmlPullParser.END_TAG -> {
                        val group = fields
                        if (parser.name == "group" && group != null) {
                            val id = group["groupID64"]?.trim().orEmpty()
                            if (id.isNotEmpty()) {
                                val path = group["groupURL"]?.trim().orEmpty()
                                groups += ProfileGroup(
                                    groupId = id,
                                    name = group["groupName"]?.trim().orEmpty().ifEmpty { path.ifEmpty { id } },
                                    url = if (path.isNotEmpty()) "https://steamcommunity.com/groups/$path" else "https://steamcommunity.com/gid/$id",
                                    avatarUrl = group["avatarFull"]?.trim().orEmpty(),
                                    headline = group["headline"]?.trim().orEmpty(),
                                    summary = group["summary"]?.trim().orEmpty(),
                                    memberCount = group["memberCount"]?.trim()?.toIntOrNull(),
                                    isPrimary = primary,
                                )
                            }
                            fields = null
                        }
                        tag = ""
                    }
                }
            }
            return groups
        }

        private fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject

        private fun JsonObject.array(key: String): JsonArray? = this[key] as? JsonArray

        private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }

        private fun JsonObject.long(key: String): Long? = text(key)?.toLongOrNull()

        private fun JsonObject.int(key: String): Int? = text(key)?.toIntOrNull()
    }
}
