// The Steam replacement's friends and direct chat (not Steam; see SteamReplacement.kt): friend lists and player
// summaries (ISteamUser) and one-to-one messages (IFriendMessagesService). Sent messages and read marks stay for later
// requests. It runs no connection manager: the directory lists no CM server, so the app's realtime chat stays off.
package steamreplacement

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A direct message between two SteamID64s, [time] in epoch seconds, [ordinal] numbering messages of the same second. */
@Serializable
data class Message(val from: String, val to: String, val time: Long, val text: String, val ordinal: Int = 0)

val SteamState.messages: MutableList<Message> get() = section("messages", ListSerializer(Message.serializer())) as MutableList<Message>

/** The time (epoch seconds) up to which each "reader:partner" conversation was marked read. */
@Suppress("UNCHECKED_CAST")
val SteamState.readMarks: MutableMap<String, Long>
    get() = section("readMarks", MapSerializer(String.serializer(), Long.serializer())) as MutableMap<String, Long>

private fun SteamState.conversation(a: String, b: String) =
    messages.filter { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

fun SteamReplacement.chatRoutes() {
    route("api.", "/ISteamUser/GetFriendList/v1/?") { call ->
        val account = call.account
        if (call.param("steamid") != account.steamId) throw Refused(403, "Forbidden")
        Reply.json(buildJsonObject {
            put("friendslist", buildJsonObject {
                put("friends", JsonArray(account.friends.map { id ->
                    buildJsonObject { put("steamid", id); put("relationship", "friend"); put("friend_since", 0) }
                }))
            })
        })
    }

    route("api.", "/ISteamUser/GetPlayerSummaries/v2/?") { call ->
        call.account
        val players = call.param("steamids").orEmpty().split(',').mapNotNull { state.player(it.trim()) }
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("players", JsonArray(players.map { player ->
                    buildJsonObject {
                        put("steamid", player.steamId)
                        put("personaname", player.personaName)
                        put("personastate", player.personaState)
                        put("lastlogoff", player.lastLogoff)
                        put("profileurl", "https://steamcommunity.com/profiles/${player.steamId}/")
                        put("avatar", "https://avatars.steamstatic.com/${player.steamId}.jpg")
                        put("avatarfull", "https://avatars.steamstatic.com/${player.steamId}_full.jpg")
                        if (player.country.isNotEmpty()) put("loccountrycode", player.country)
                    }
                }))
            })
        })
    }

    route("api.", "/ISteamUser/ResolveVanityURL/v1/?") { call ->
        call.account
        val name = call.param("vanityurl").orEmpty()
        val found = (state.accounts.map { it.steamId to it.accountName } + state.players.map { it.steamId to it.personaName })
            .firstOrNull { it.second.equals(name, ignoreCase = true) }
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                if (found != null) { put("steamid", found.first); put("success", 1) } else { put("success", 42); put("message", "No match") }
            })
        })
    }

    route("api.", "/ISteamDirectory/GetCMListForConnect/v1/?") { _ ->
        Reply.json(buildJsonObject { put("response", buildJsonObject { put("serverlist", JsonArray(emptyList())); put("success", true) }) })
    }

    route("api.", "/IFriendMessagesService/GetActiveMessageSessions/v1/?") { call ->
        val account = call.account
        val partners = state.messages.mapNotNull { m ->
            when (account.steamId) { m.from -> m.to; m.to -> m.from; else -> null }
        }.distinct()
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("message_sessions", JsonArray(partners.map { partner ->
                    val talk = state.conversation(account.steamId, partner)
                    val read = state.readMarks["${account.steamId}:$partner"] ?: 0L
                    buildJsonObject {
                        put("accountid_friend", partner.toLong() - STEAM_ID64_BASE)
                        put("last_message", talk.maxOf { it.time })
                        put("last_view", read)
                        put("unread_message_count", talk.count { it.from == partner && it.time > read })
                    }
                }))
                put("timestamp", System.currentTimeMillis() / 1000)
            })
        })
    }

    route("api.", "/IFriendMessagesService/GetRecentMessages/v1/?") { call ->
        val account = call.account
        if (call.param("steamid1") != account.steamId) throw Refused(403, "Forbidden")
        val partner = call.param("steamid2").orEmpty()
        val count = call.param("count")?.toIntOrNull() ?: 20
        val talk = state.conversation(account.steamId, partner).sortedWith(compareByDescending<Message> { it.time }.thenByDescending { it.ordinal })
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("messages", JsonArray(talk.take(count).map { m ->
                    buildJsonObject {
                        put("accountid", m.from.toLong() - STEAM_ID64_BASE)
                        put("timestamp", m.time)
                        put("message", m.text)
                        put("ordinal", m.ordinal)
                    }
                }))
                put("more_available", talk.size > count)
            })
        })
    }

    route("api.", "/IFriendMessagesService/SendMessage/v1/?") { call ->
        val account = call.account
        val partner = call.message.long(1)?.toString() ?: throw Refused(400, "Bad Request", eresult = 8)
        val text = call.message.string(3).orEmpty()
        if (partner !in account.friends) throw Refused(200, "Not a friend", eresult = 15)
        val now = System.currentTimeMillis() / 1000
        val ordinal = state.messages.count { it.from == account.steamId && it.time == now }
        state.messages += Message(account.steamId, partner, now, text, ordinal)
        Reply.proto(ProtoWriter().string(1, text).varint(2, now).varint(3, ordinal.toLong()).string(4, text))
    }

    route("api.", "/IFriendMessagesService/AckMessage/v1/?") { call ->
        val account = call.account
        val partner = call.message.long(1)?.toString().orEmpty()
        state.readMarks["${account.steamId}:$partner"] = call.message.long(2) ?: 0L
        Reply.proto(ProtoWriter())
    }
}
