// The Steam replacement's library requests (not Steam; see SteamReplacement.kt): an account's owned games and its
// achievements, from the data file's accounts and the store catalogue's apps.
package steamreplacement

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The account whose library [call] asks for: the signed-in account itself, or one of its friends. */
private fun SteamState.libraryOf(call: Call): Account {
    val caller = call.account
    val steamId = call.param("steamid") ?: caller.steamId
    if (steamId != caller.steamId && steamId !in caller.friends) throw Refused(403, "Forbidden")
    return accounts.firstOrNull { it.steamId == steamId } ?: throw Refused(403, "Forbidden")
}

fun SteamReplacement.libraryRoutes() {
    route("api.", "/IPlayerService/GetOwnedGames/v1/?") { call ->
        val games = state.libraryOf(call).games
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("game_count", games.size)
                put("games", JsonArray(games.map { game ->
                    buildJsonObject {
                        put("appid", game.appId)
                        if (call.param("include_appinfo") == "1") {
                            put("name", state.apps.firstOrNull { it.appId == game.appId }?.name.orEmpty())
                            put("img_icon_url", "%040x".format(game.appId))
                        }
                        put("playtime_forever", game.playtimeForever)
                        put("playtime_2weeks", game.playtime2Weeks)
                        put("rtime_last_played", game.lastPlayed)
                    }
                }))
            })
        })
    }

    route("api.", "/IPlayerService/GetAchievementsProgress/v1/?") { call ->
        val owner = state.libraryOf(call)
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("achievement_progress", JsonArray(call.indexed("appids").mapNotNull { it.toIntOrNull() }.map { appId ->
                    val total = state.apps.firstOrNull { it.appId == appId }?.achievements.orEmpty().size
                    val unlocked = owner.games.firstOrNull { it.appId == appId }?.achieved.orEmpty().size
                    buildJsonObject {
                        put("appid", appId)
                        put("unlocked", unlocked)
                        put("total", total)
                        put("percentage", if (total == 0) 0.0 else unlocked * 100.0 / total)
                        put("all_unlocked", total > 0 && unlocked >= total)
                    }
                }))
            })
        })
    }

    route("api.", "/ISteamUserStats/GetPlayerAchievements/v1/?") { call ->
        val owner = state.libraryOf(call)
        val appId = call.param("appid")?.toIntOrNull()
        val game = owner.games.firstOrNull { it.appId == appId }
        val app = state.apps.firstOrNull { it.appId == appId }
        Reply.json(buildJsonObject {
            put("playerstats", buildJsonObject {
                put("steamID", owner.steamId)
                if (game == null || app == null || app.achievements.isEmpty()) {
                    put("success", false)
                    put("error", "Requested app has no stats")
                } else {
                    put("gameName", app.name)
                    put("success", true)
                    put("achievements", JsonArray(app.achievements.map { achievement ->
                        val time = game.achieved[achievement.name]
                        buildJsonObject {
                            put("apiname", achievement.name)
                            put("achieved", if (time != null) 1 else 0)
                            put("unlocktime", time ?: 0)
                            put("name", achievement.displayName)
                            put("description", achievement.description)
                        }
                    }))
                }
            })
        })
    }
}
