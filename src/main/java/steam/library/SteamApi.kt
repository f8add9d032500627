package steam.library

import app.account.Account
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** The games of a GetOwnedGames answer's `games` list, in Steam's order; an entry without an app id is unreadable. */
internal fun ownedGamesOf(games: JsonArray?): List<SteamGame> = games.orEmpty().mapIndexed { index, element ->
    val game = element as JsonObject
    fun field(key: String) = game[key] as? JsonPrimitive
    val appId = field("appid")?.intOrNull ?: throw IllegalArgumentException("Missing appid")
    SteamGame(
        appId = appId,
        name = field("name")?.contentOrNull.orEmpty(),
        image = "https://cdn.cloudflare.steamstatic.com/steam/apps/$appId/header.jpg",
        iconHash = field("img_icon_url")?.contentOrNull,
        playtime = field("playtime_forever")?.intOrNull ?: 0,
        recentPlaytime = field("playtime_2weeks")?.intOrNull ?: 0,
        lastPlayedTime = field("rtime_last_played")?.longOrNull ?: 0L,
        order = index,
    )
}

/**
 * The Steam Web API calls of the library: the owned games of an account, the achievement progress
 * of many games at once, and one game's achievements. Requests go to https://api.steampowered.com
 * (the system property `steam.api.baseUrl` points them at another host) with the account's access
 * token. Failures come back as [FetchResult.Failure]: HTTP 401/403 need a new session, 429 is rate
 * limiting, a private profile hides the data, an unreadable answer is an invalid response, and
 * anything else is a network failure.
 */
class SteamApi(private val client: OkHttpClient = steam.SteamHttp.instance) {
    /** The achievement progress of the games Steam answered for, keyed by app id. */
    data class GamesProgress(
        val games: List<Int>,
        val progress: Map<Int, AchievementProgress>,
        val reason: RalleDexFailureReason? = null,
    )

    private val json = Json { ignoreUnknownKeys = true }

    private fun baseUrl(): String = System.getProperty("steam.api.baseUrl")?.takeIf { it.isNotBlank() } ?: "https://api.steampowered.com"

    internal fun fetchOwnedGames(account: Account, language: String): FetchResult<OwnedGamesResponse> =
        call(account, "/IPlayerService/GetOwnedGames/v1/", listOf("steamid" to account.steamId, "include_appinfo" to "1", "include_played_free_games" to "1", "language" to language)) { root ->
            val response = root["response"] as? JsonObject ?: throw IllegalArgumentException("Missing owned games")
            val games = ownedGamesOf(response["games"] as? JsonArray)
            OwnedGamesResponse(
                accountId = account.id,
                games = games,
                title = account.name,
                countryCode = account.countryCode.orEmpty(),
                fetchedItemIds = games.mapTo(LinkedHashSet()) { it.appId },
                source = "owned_games",
                reportedGameCount = response.int("game_count"),
                fetchedAt = System.currentTimeMillis(),
            )
        }

    /**
     * [owned] with the games that [account]'s Steam family shares with it (IFamilyGroupsService) after the account's
     * own, each marked family shared and with the account's playtime as [LibraryPlaytimeFetcher] finds it (a placeholder
     * when it finds none). Without a family, or when Steam can't say, the library is the account's own games.
     */
    internal fun withFamilyShared(account: Account, owned: OwnedGamesResponse): OwnedGamesResponse {
        val group = (call(account, "/IFamilyGroupsService/GetFamilyGroupForUser/v1/", listOf("steamid" to account.steamId)) { it["response"] as JsonObject }
            as? FetchResult.Success)?.value?.string("family_groupid")?.takeIf { it != "0" } ?: return owned
        val apps = (call(account, "/IFamilyGroupsService/GetSharedLibraryApps/v1/", listOf("family_groupid" to group, "steamid" to account.steamId, "include_own" to "false")) {
            ((it["response"] as JsonObject)["apps"] as? JsonArray).orEmpty().map { app -> app as JsonObject }
        } as? FetchResult.Success)?.value.orEmpty().filter { app -> owned.games.none { it.appId == app.int("appid") } }
        if (apps.isEmpty()) return owned
        val playtime = LibraryPlaytimeFetcher(steam.BrabeLorApi(client, baseUrl())).fetchPlaytime(account, apps.mapNotNullTo(LinkedHashSet()) { it.int("appid") })
        val shared = apps.mapIndexedNotNull { index, app ->
            val appId = app.int("appid") ?: return@mapIndexedNotNull null
            val time = playtime.items[appId]
            SteamGame(
                appId = appId,
                name = app.string("name").orEmpty(),
                image = "https://cdn.cloudflare.steamstatic.com/steam/apps/$appId/header.jpg",
                playtime = time?.totalMinutes ?: 0,
                playtimeKnown = time?.totalMinutes != null,
                recentPlaytime = time?.recentMinutes ?: 0,
                lastPlayedTime = time?.lastPlayedAt ?: 0L,
                isFamilyShared = true,
                order = owned.games.size + index,
            )
        }
        return owned.copy(games = owned.games + shared, fetchedItemIds = owned.fetchedItemIds + shared.filter { it.playtimeKnown }.map { it.appId })
    }

    internal fun fetchGames(account: Account, appIds: List<Int>, language: String): FetchResult<GamesProgress> =
        call(account, "/IPlayerService/GetAchievementsProgress/v1/", listOf("steamid" to account.steamId, "language" to language) + appIds.mapIndexed { index, appId -> "appids[$index]" to appId.toString() }) { root ->
            val response = root["response"] as? JsonObject ?: throw IllegalArgumentException("Missing achievement progress")
            val progress = (response["achievement_progress"] as? JsonArray).orEmpty().associate { element ->
                val item = element as JsonObject
                val appId = item.int("appid") ?: throw IllegalArgumentException("Missing appid")
                val total = item.int("total") ?: 0
                val unlocked = item.int("unlocked") ?: 0
                appId to AchievementProgress(appId, unlocked, total, isPerfect = item.bool("all_unlocked") ?: (total > 0 && unlocked >= total))
            }
            // Steam answers every requested game, with a total of 0 for games without achievements.
            GamesProgress(games = progress.keys.toList(), progress = progress)
        }

    internal fun fetchAchievements(account: Account, game: SteamGame, language: String, force: Boolean): FetchResult<AppDetails> =
        call(account, "/ISteamUserStats/GetPlayerAchievements/v1/", listOf("steamid" to account.steamId, "appid" to game.appId.toString(), "l" to language)) { root ->
            val stats = root["playerstats"] as? JsonObject ?: throw IllegalArgumentException("Missing player stats")
            if (stats.bool("success") == false) {
                val error = stats.string("error").orEmpty()
                if (error.contains("not public", ignoreCase = true)) throw PrivateProfileException()
                // A game without stats has no achievements.
                return@call AppDetails(account.id, game.appId, requestedAppId = game.appId, fetchedAt = System.currentTimeMillis())
            }
            val achievements = (stats["achievements"] as? JsonArray).orEmpty().map { element ->
                val item = element as JsonObject
                SteamAchievement(
                    apiName = item.string("apiname") ?: throw IllegalArgumentException("Missing apiname"),
                    displayName = item.string("name").orEmpty(),
                    description = item.string("description").orEmpty(),
                    unlocked = (item.int("achieved") ?: 0) == 1,
                    unlockTime = item.long("unlocktime") ?: 0L,
                )
            }
            AppDetails(account.id, game.appId, achievements, achievements.filter { it.unlocked }, game.appId, System.currentTimeMillis())
        }

    private class PrivateProfileException : Exception()

    private fun <T> call(account: Account, path: String, query: List<Pair<String, String>>, parse: (JsonObject) -> T): FetchResult<T> {
        val token = account.accessToken?.takeIf { it.isNotBlank() } ?: return FetchResult.Failure(RalleDexFailureReason.SESSION_REQUIRED)
        val url = (baseUrl().trimEnd('/') + path).toHttpUrl().newBuilder().apply {
            addQueryParameter("access_token", token)
            query.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                when {
                    response.code == 401 || response.code == 403 -> FetchResult.Failure(RalleDexFailureReason.SESSION_REQUIRED)
                    response.code == 429 -> FetchResult.Failure(RalleDexFailureReason.RATE_LIMITED, response.header("Retry-After")?.toLongOrNull())
                    !response.isSuccessful -> FetchResult.Failure(RalleDexFailureReason.NETWORK)
                    else -> FetchResult.Success(parse(json.parseToJsonElement(response.body?.string().orEmpty()) as JsonObject))
                }
            }
        } catch (error: IOException) {
            FetchResult.Failure(RalleDexFailureReason.NETWORK)
        } catch (error: PrivateProfileException) {
            FetchResult.Failure(RalleDexFailureReason.PRIVATE_PROFILE)
        } catch (error: RuntimeException) {
            FetchResult.Failure(RalleDexFailureReason.INVALID_RESPONSE)
        }
    }

    private fun JsonObject.primitive(key: String): JsonPrimitive? = this[key] as? JsonPrimitive

    private fun JsonObject.string(key: String): String? = primitive(key)?.contentOrNull

    private fun JsonObject.int(key: String): Int? = primitive(key)?.intOrNull

    private fun JsonObject.long(key: String): Long? = primitive(key)?.longOrNull

    private fun JsonObject.bool(key: String): Boolean? = primitive(key)?.booleanOrNull
}
