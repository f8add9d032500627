// The Steam replacement's library requests (not Steam; see SteamReplacement.kt): an account's owned games and its
// achievements, from the data file's accounts and the store catalogue's apps; a profile's level, badges and groups;
// the workshop's items (the data file's "workshop" section) with each account's subscriptions to them, and the files of
// those that have one; each account's mini-profile card (its background from the data file's "miniProfiles"); each account's
// screenshots (the data file's "screenshots" section, by SteamID64); the playtime of the games an account played, its own
// and those its family shares (the data file's "sharedPlaytime").
package steamreplacement

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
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

/** A workshop item of the data file and the SteamID64s of the accounts subscribed to it. */
@Serializable
data class WorkshopItem(
    val id: String,
    val appId: Int,
    val title: String,
    val description: String = "",
    val creator: String = "",
    val tags: List<String> = emptyList(),
    val votesUp: Int = 0,
    val size: Long = 0,
    val created: Long = 0,
    val subscribers: MutableList<String> = mutableListOf(),
    /** The item's one file, its name and its text (served at its file URL), when it has one. */
    val fileName: String = "",
    val file: String? = null,
)

val SteamState.workshop: List<WorkshopItem> get() = section("workshop", ListSerializer(WorkshopItem.serializer()))

/** A screenshot of the data file: its published file id, the game and when it was taken (epoch seconds). */
@Serializable
data class Screenshot(val id: String, val appId: Int, val created: Long = 0)

val SteamState.screenshots: Map<String, List<Screenshot>>
    get() = section("screenshots", MapSerializer(String.serializer(), ListSerializer(Screenshot.serializer())))

/** An account's or player's mini-profile card (the data file's "miniProfiles" section, by SteamID64): its animated background. */
@Serializable
data class MiniProfile(val background: String = "")

val SteamState.miniProfiles: Map<String, MiniProfile>
    get() = section("miniProfiles", MapSerializer(String.serializer(), MiniProfile.serializer()))

/** A community group of the data file's "communityGroups": its 64-bit id, name, URL path, texts and members (SteamID64s). */
@Serializable
data class CommunityGroup(val groupId: String, val name: String, val url: String, val headline: String = "", val summary: String = "", val members: List<String> = emptyList())

val SteamState.communityGroups: List<CommunityGroup> get() = section("communityGroups", ListSerializer(CommunityGroup.serializer()))

/** The games each account plays without owning them (the data file's "sharedPlaytime", by SteamID64): those its family shares. */
val SteamState.sharedPlaytime: Map<String, List<OwnedGame>>
    get() = section("sharedPlaytime", MapSerializer(String.serializer(), ListSerializer(OwnedGame.serializer())))

/** Every game the signed-in account of [call] has played: its own and those its family shares with it. */
private fun SteamState.playedBy(call: Call): List<OwnedGame> = call.account.let { it.games + sharedPlaytime[it.steamId].orEmpty() }

/** [item] as a published file's details message (EResult 1). */
private fun details(item: WorkshopItem) = ProtoWriter().varint(1, 1).varint(2, item.id.toULong().toLong())
    .fixed64(3, item.creator.toLongOrNull() ?: 0).varint(5, item.appId.toLong()).varint(8, item.size)
    .string(11, item.description).string(16, item.title).varint(19, item.created).varint(20, item.votesUp.toLong())
    .varint(36, item.subscribers.size.toLong())
    .apply { item.tags.forEach { message(52, ProtoWriter().string(1, it)) } }

private const val WORKSHOP_PAGE = 30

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

    // The signed-in account's playtime of each game it played since min_last_played (field 1), as CPlayer messages.
    route("api.", "/IPlayerService/ClientGetLastPlayedTimes/v1/?") { call ->
        val since = call.param("input_protobuf_encoded")?.let { Proto.decode(java.util.Base64.getDecoder().decode(it)).long(1) } ?: 0L
        Reply.proto(ProtoWriter().apply {
            state.playedBy(call).filter { it.lastPlayed >= since }.forEach { game ->
                message(1, ProtoWriter().varint(1, game.appId.toLong()).varint(2, game.lastPlayed).varint(3, game.playtime2Weeks.toLong()).varint(4, game.playtimeForever.toLong()))
            }
        })
    }

    // The games the signed-in account played in the last two weeks (count 0: all of them).
    route("api.", "/IPlayerService/GetRecentlyPlayedGames/v1/?") { call ->
        val recent = state.playedBy(call).filter { it.playtime2Weeks > 0 }.let { games -> call.param("count")?.toIntOrNull()?.takeIf { it > 0 }?.let(games::take) ?: games }
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("total_count", recent.size)
                put("games", JsonArray(recent.map { game ->
                    buildJsonObject {
                        put("appid", game.appId)
                        put("name", state.apps.firstOrNull { it.appId == game.appId }?.name.orEmpty())
                        put("playtime_2weeks", game.playtime2Weeks)
                        put("playtime_forever", game.playtimeForever)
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

    // A game's schema: its achievements from the catalogue, each with its icon and grey icon (placeholders of the image
    // host); an app without achievements has no stats, one the catalogue doesn't hold no game.
    route("api.", "/ISteamUserStats/GetSchemaForGame/v2/?") { call ->
        call.account
        val app = state.apps.firstOrNull { it.appId.toString() == call.param("appid") }
        val icons = "https://cdn.cloudflare.steamstatic.com/steamcommunity/public/images/apps/${app?.appId}"
        Reply.json(buildJsonObject {
            put("game", buildJsonObject {
                if (app != null) {
                    put("gameName", app.name)
                    put("gameVersion", "1")
                    if (app.achievements.isNotEmpty()) put("availableGameStats", buildJsonObject {
                        put("achievements", JsonArray(app.achievements.map { achievement ->
                            buildJsonObject {
                                put("name", achievement.name)
                                put("defaultvalue", 0)
                                put("displayName", achievement.displayName)
                                put("hidden", 0)
                                put("description", achievement.description)
                                put("icon", "$icons/${achievement.name.lowercase()}.jpg")
                                put("icongray", "$icons/${achievement.name.lowercase()}_gray.jpg")
                            }
                        }))
                    })
                }
            })
        })
    }

    route("api.", "/IPlayerService/GetSteamLevel/v1/?") { call ->
        val owner = state.libraryOf(call)
        // A level that grows with the games played: one level per ten hours.
        Reply.json(buildJsonObject { put("response", buildJsonObject { put("player_level", owner.games.sumOf { it.playtimeForever } / 600) }) })
    }

    route("api.", "/IPlayerService/GetBadges/v1/?") { call ->
        val owner = state.libraryOf(call)
        // One badge for each game whose achievements are all unlocked.
        val perfect = owner.games.filter { game -> state.apps.firstOrNull { it.appId == game.appId }?.achievements?.let { it.isNotEmpty() && it.all { a -> a.name in game.achieved } } == true }
        Reply.json(buildJsonObject { put("response", buildJsonObject { put("badges", JsonArray(perfect.map { buildJsonObject { put("appid", it.appId); put("level", 1) } })) }) })
    }

    // The community profile's XML form, with the user's groups (the data file's communityGroups that list the user, the
    // first one primary) and whether the account is limited (the limitedAccounts section, see Community.kt).
    route("steamcommunity.com", "/profiles/\\d+/?") { call ->
        val steamId = call.path.split('/').filter { it.isNotEmpty() }.last()
        val player = state.player(steamId) ?: throw Refused(404, "Not Found")
        val limited = if (state.limitedAccounts[steamId]?.limited == true) 1 else 0
        val groups = state.communityGroups.filter { steamId in it.members }.mapIndexed { index, group ->
            "<group isPrimary=\"${if (index == 0) 1 else 0}\"><groupID64>${group.groupId}</groupID64><groupName><![CDATA[${group.name}]]></groupName>" +
                "<groupURL><![CDATA[${group.url}]]></groupURL><headline><![CDATA[${group.headline}]]></headline><summary><![CDATA[${group.summary}]]></summary>" +
                "<avatarFull><![CDATA[https://avatars.steamstatic.com/${group.groupId}_full.jpg]]></avatarFull><memberCount>${group.members.size}</memberCount></group>"
        }.joinToString("")
        Reply.text("<?xml version=\"1.0\" encoding=\"UTF-8\"?><profile><steamID64>${player.steamId}</steamID64><steamID><![CDATA[${player.personaName}]]></steamID><isLimitedAccount>$limited</isLimitedAccount><groups>$groups</groups></profile>", "text/xml; charset=utf-8")
    }

    // The community's mini-profile card of an account id: the name, the level (counted as GetSteamLevel counts it), the
    // avatar, and the animated background in both formats when the data file gives one.
    route("steamcommunity.com", "/miniprofile/\\d+/json/?") { call ->
        val steamId = (call.path.split('/').filter { it.isNotEmpty() }[1].toLong() + STEAM_ID64_BASE).toString()
        val account = state.accounts.firstOrNull { it.steamId == steamId }
        val name = account?.personaName ?: state.player(steamId)?.personaName ?: throw Refused(404, "Not Found")
        Reply.json(buildJsonObject {
            put("persona_name", name)
            put("level", (account?.games.orEmpty().sumOf { it.playtimeForever } / 600).toString())
            put("avatar_url", "https://avatars.steamstatic.com/${steamId}_full.jpg")
            state.miniProfiles[steamId]?.background?.takeIf { it.isNotBlank() }?.let { background ->
                put("profile_background", buildJsonObject {
                    put("video/webm", "https://shared.steamstatic.com/community_assets/images/items/backgrounds/$background.webm")
                    put("video/mp4", "https://shared.steamstatic.com/community_assets/images/items/backgrounds/$background.mp4")
                })
            }
        })
    }

    route("api.", "/IPublishedFileService/QueryFiles/v1/?") { call ->
        if (call.param("access_token") != null) call.account
        val request = call.message
        val page = (request.long(2) ?: 1).toInt().coerceAtLeast(1)
        val tags = request.strings(6)
        val text = request.string(11).orEmpty()
        val matching = state.workshop.filter { item ->
            item.appId.toLong() == request.long(5) && item.tags.containsAll(tags) &&
                (text.isBlank() || item.title.contains(text, ignoreCase = true) || item.description.contains(text, ignoreCase = true))
        }.sortedWith(if (request.long(1) == 19L) compareByDescending<WorkshopItem> { it.created } else compareByDescending<WorkshopItem> { it.subscribers.size })
        Reply.proto(ProtoWriter().varint(1, matching.size.toLong()).apply {
            matching.drop((page - 1) * WORKSHOP_PAGE).take(WORKSHOP_PAGE).forEach { message(2, details(it)) }
        })
    }

    route("api.", "/IPublishedFileService/GetDetails/v1/?") { call ->
        if (call.param("access_token") != null) call.account
        val request = call.message
        Reply.proto(ProtoWriter().apply {
            request.longs(1).forEach { id ->
                val item = state.workshop.firstOrNull { it.id == id.toULong().toString() && it.appId.toLong() == request.long(14) }
                // EResult 9: no such file.
                message(1, item?.let(::details) ?: ProtoWriter().varint(1, 9).varint(2, id))
            }
        })
    }

    // The public details the depot download reads: an item with a file gives its file URL, one in a depot (Depot.kt) its
    // manifest, one with neither no way to its content.
    route("api.", "/ISteamRemoteStorage/GetPublishedFileDetails/v1/?") { call ->
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("publishedfiledetails", JsonArray(call.indexed("publishedfileids").map { id ->
                    val item = state.workshop.firstOrNull { it.id == id }
                    buildJsonObject {
                        put("publishedfileid", id)
                        put("result", if (item == null) 9 else 1)
                        if (item != null) {
                            put("consumer_app_id", item.appId)
                            put("title", item.title)
                            put("description", item.description)
                            put("creator", item.creator)
                            put("file_type", 0)
                            put("time_created", item.created)
                            put("hcontent_file", state.depots.firstOrNull { it.item == item.id }?.manifest ?: "0")
                            put("file_size", (item.file?.toByteArray()?.size ?: item.size).toString())
                            put("filename", item.fileName)
                            put("file_url", if (item.file == null) "" else "https://cdn.steamusercontent.com/ugc/workshop/${item.id}/")
                        }
                    }
                }))
            })
        })
    }

    route("steamusercontent.com", "/ugc/workshop/\\d+/?") { call ->
        val id = call.path.split('/').filter { it.isNotEmpty() }.last()
        val file = state.workshop.firstOrNull { it.id == id }?.file ?: throw Refused(404, "Not Found")
        Reply(200, "application/octet-stream", file.toByteArray())
    }

    route("api.", "/IPublishedFileService/AreFilesInSubscriptionList/v1/?") { call ->
        val account = call.account
        Reply.proto(ProtoWriter().apply {
            call.message.longs(2).forEach { id ->
                val item = state.workshop.firstOrNull { it.id == id.toULong().toString() }
                message(1, ProtoWriter().fixed64(1, id).bool(2, item != null && account.steamId in item.subscribers))
            }
        })
    }

    route("api.", "/IPublishedFileService/GetUserFiles/v1/?") { call ->
        if (call.param("input_protobuf_encoded") == null) return@route userScreenshots(call)
        val account = call.account
        val request = call.message
        if (request.long(1)?.toULong()?.toString() != account.steamId) throw Refused(403, "Forbidden")
        val page = (request.long(4) ?: 1).toInt().coerceAtLeast(1)
        val subscribed = state.workshop.filter { it.appId.toLong() == request.long(2) && account.steamId in it.subscribers }
        val start = (page - 1) * WORKSHOP_PAGE
        Reply.proto(ProtoWriter().varint(1, subscribed.size.toLong()).varint(2, start + 1L).apply {
            subscribed.drop(start).take(WORKSHOP_PAGE).forEach { message(3, details(it)) }
        })
    }

    route("api.", "/IPublishedFileService/(Subscribe|Unsubscribe)/v1/?") { call ->
        val account = call.account
        val request = call.message
        val item = state.workshop.firstOrNull { it.id == request.long(1)?.toULong()?.toString() && it.appId.toLong() == request.long(3) }
            ?: throw Refused(200, "No such file", eresult = 9)
        item.subscribers.remove(account.steamId)
        if (call.path.contains("/Subscribe/")) item.subscribers += account.steamId
        Reply.proto(ProtoWriter())
    }
}

/** The JSON form of GetUserFiles that the screenshots page sends: a user's screenshots of one game, newest first, paged. */
private fun SteamReplacement.userScreenshots(call: Call): Reply {
    val owner = state.libraryOf(call)
    if (call.param("filetype") != "4") throw Refused(400, "Bad Request")
    val appId = call.param("appid")?.toIntOrNull()
    val shots = state.screenshots[owner.steamId].orEmpty().filter { it.appId == appId }.sortedByDescending { it.created }
    val page = (call.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val size = (call.param("numperpage")?.toIntOrNull() ?: WORKSHOP_PAGE).coerceIn(1, 100)
    return Reply.json(buildJsonObject {
        put("response", buildJsonObject {
            put("total", shots.size)
            put("publishedfiledetails", JsonArray(shots.drop((page - 1) * size).take(size).map { shot ->
                buildJsonObject {
                    put("publishedfileid", shot.id)
                    put("creator", owner.steamId)
                    put("consumer_appid", shot.appId)
                    put("time_created", shot.created)
                    put("file_url", "https://cdn.cloudflare.steamstatic.com/ugc/${shot.id}/")
                    put("preview_url", "https://cdn.cloudflare.steamstatic.com/ugc/${shot.id}/preview/")
                }
            }))
        })
    })
}
