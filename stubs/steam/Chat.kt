// The Steam replacement's friends, direct and group chat (not Steam; see SteamReplacement.kt): friend lists and player
// summaries (ISteamUser), one-to-one messages (IFriendMessagesService) and group chats with their rooms
// (IChatRoomService), and images and videos uploaded into a chat (the community's chat upload and its cloud host).
// Sent messages, created groups, uploads and read marks stay for later requests. The CM directory lists the
// replacement's CM server (Cm.kt), which tells the connections of both sides of a friend message about it.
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

/** Steam numbers a conversation's messages of the same second (both directions) from 0: the app keys its list by time and ordinal. */
fun SteamState.nextOrdinal(one: String, other: String, time: Long) = messages.count { it.time == time && setOf(it.from, it.to) == setOf(one, other) }

/** The time (epoch seconds) up to which each "reader:partner" conversation was marked read. */
@Suppress("UNCHECKED_CAST")
val SteamState.readMarks: MutableMap<String, Long>
    get() = section("readMarks", MapSerializer(String.serializer(), Long.serializer())) as MutableMap<String, Long>

/** A group chat: its [members] (SteamID64s, the [owner] among them) and its rooms, the first being the default. */
@Serializable
data class ChatGroup(val groupId: String, val name: String, val owner: String, val members: List<String>, val rooms: List<ChatRoom>, val tagline: String = "", val avatarSha: String = "")

/** A room of a group, where [voice] chat is allowed or not. */
@Serializable
data class ChatRoom(val chatId: String, val name: String, val voice: Boolean = false)

/** A message of a group's room [chatId], [time] in epoch seconds. */
@Serializable
data class GroupMessage(val chatId: String, val from: String, val time: Long, val text: String, val ordinal: Int = 0)

val SteamState.chatGroups: MutableList<ChatGroup> get() = section("chatGroups", ListSerializer(ChatGroup.serializer())) as MutableList<ChatGroup>

val SteamState.groupMessages: MutableList<GroupMessage>
    get() = section("groupMessages", ListSerializer(GroupMessage.serializer())) as MutableList<GroupMessage>

/** The time (epoch seconds) up to which each "reader:chatId" room was read. */
@Suppress("UNCHECKED_CAST")
val SteamState.groupReadMarks: MutableMap<String, Long>
    get() = section("groupReadMarks", MapSerializer(String.serializer(), Long.serializer())) as MutableMap<String, Long>

/** The group [groupId] with its room [chatId], when [account] is a member; Steam refuses others (access denied). */
private fun SteamState.memberRoom(account: Account, groupId: String?, chatId: String?): ChatRoom =
    chatGroups.firstOrNull { it.groupId == groupId && account.steamId in it.members }?.rooms?.firstOrNull { it.chatId == chatId }
        ?: throw Refused(200, "Access denied", eresult = 15)

/** A chat upload that was begun: what the file must be, and its bytes once they were put. */
@Serializable
data class ChatUpload(val owner: String, val name: String, val type: String, val size: Long, val sha: String, val timestamp: Long, var bytes: ByteArray? = null)

@Suppress("UNCHECKED_CAST")
val SteamState.chatUploads: MutableMap<String, ChatUpload>
    get() = section("chatUploads", MapSerializer(String.serializer(), ChatUpload.serializer())) as MutableMap<String, ChatUpload>

/** The signature that ties a commit to the upload begun as [ugcId] at [timestamp] for a file of [sha]. */
private fun uploadHmac(ugcId: String, timestamp: Long, sha: String): String =
    java.security.MessageDigest.getInstance("SHA-1").digest("$ugcId:$timestamp:$sha".toByteArray()).joinToString("") { "%02x".format(it) }

private fun sha1(bytes: ByteArray): String = java.security.MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

/** The community's answer to a chat upload step: Steam's `success` (an EResult) and what else it says. */
private fun uploadReply(success: Int, result: kotlinx.serialization.json.JsonObject? = null) =
    Reply.json(buildJsonObject { put("success", success); result?.let { put("result", it) } })

private fun SteamState.conversation(a: String, b: String) =
    messages.filter { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

fun SteamReplacement.chatRoutes() {
    route("api.", "/ISteamUser/GetFriendList/v1/?") { call ->
        val account = call.account
        if (call.param("steamid") != account.steamId) throw Refused(403, "Forbidden")
        Reply.json(buildJsonObject {
            put("friendslist", buildJsonObject {
                // Friends, then the requests to and from the account and the users it blocked (Community.kt's sections).
                val relations = account.friends.map { it to "friend" } +
                    state.friendRequests.filter { it.to == account.steamId }.map { it.from to "requestrecipient" } +
                    state.friendRequests.filter { it.from == account.steamId }.map { it.to to "requestinitiator" } +
                    state.blocked[account.steamId].orEmpty().map { it to "ignored" }
                put("friends", JsonArray(relations.map { (id, relation) ->
                    buildJsonObject { put("steamid", id); put("relationship", relation); put("friend_since", 0) }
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
                        put("communityvisibilitystate", 3)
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
        val servers = listOfNotNull(state.cmEndpoint).map { buildJsonObject { put("endpoint", it); put("type", "websockets") } }
        Reply.json(buildJsonObject { put("response", buildJsonObject { put("serverlist", JsonArray(servers)); put("success", true) }) })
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
        val ordinal = state.nextOrdinal(account.steamId, partner, now)
        state.messages += Message(account.steamId, partner, now, text, ordinal)
        state.notifyFriendMessage(state.messages.last())
        Reply.proto(ProtoWriter().string(1, text).varint(2, now).varint(3, ordinal.toLong()).string(4, text))
    }

    route("api.", "/IFriendMessagesService/AckMessage/v1/?") { call ->
        val account = call.account
        val partner = call.message.long(1)?.toString().orEmpty()
        state.readMarks["${account.steamId}:$partner"] = call.message.long(2) ?: 0L
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/GetMyChatRoomGroups/v1/?") { call ->
        val account = call.account
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("chat_room_groups", JsonArray(state.chatGroups.filter { account.steamId in it.members }.map { group ->
                    val rooms = group.rooms.map { room -> room to (state.groupMessages.filter { it.chatId == room.chatId }.maxOfOrNull { it.time } ?: 0L) }
                    buildJsonObject {
                        put("group_summary", buildJsonObject {
                            put("chat_group_id", group.groupId)
                            put("chat_group_name", group.name)
                            put("chat_group_tagline", group.tagline)
                            if (group.avatarSha.isNotEmpty()) put("chat_group_avatar_sha", java.util.Base64.getEncoder().encodeToString(group.avatarSha.hexBytes()))
                            put("steamid_owner", group.owner)
                            put("default_chat_id", group.rooms.first().chatId)
                            put("active_member_count", group.members.size)
                            put("chat_rooms", JsonArray(rooms.map { (room, last) ->
                                buildJsonObject { put("chat_id", room.chatId); put("chat_name", room.name); put("time_last_message", last); put("voice_allowed", room.voice); put("members_in_voice", state.voiceMembers(room.chatId)) }
                            }))
                        })
                        put("group_state", buildJsonObject {
                            put("user_chat_room_state", JsonArray(group.rooms.map { room ->
                                buildJsonObject { put("chat_id", room.chatId); put("time_last_ack", state.groupReadMarks["${account.steamId}:${room.chatId}"] ?: 0L) }
                            }))
                        })
                    }
                }))
            })
        })
    }

    route("api.", "/IChatRoomService/GetMessageHistory/v1/?") { call ->
        val room = state.memberRoom(call.account, call.param("chat_group_id"), call.param("chat_id"))
        val count = call.param("max_count")?.toIntOrNull() ?: 100
        val talk = state.groupMessages.filter { it.chatId == room.chatId }.sortedWith(compareByDescending<GroupMessage> { it.time }.thenByDescending { it.ordinal })
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("messages", JsonArray(talk.take(count).map { m ->
                    buildJsonObject {
                        put("sender", m.from.toLong() - STEAM_ID64_BASE)
                        put("server_timestamp", m.time)
                        put("ordinal", m.ordinal)
                        put("message", m.text)
                        put("reactions", state.reactionsJson(m, call.account.steamId))
                    }
                }))
                put("more_available", talk.size > count)
            })
        })
    }

    route("api.", "/IChatRoomService/SendChatMessage/v1/?") { call ->
        val account = call.account
        val room = state.memberRoom(account, call.message.long(1)?.toString(), call.message.long(2)?.toString())
        val text = call.message.string(3).orEmpty()
        if (text.isBlank()) throw Refused(200, "Invalid parameter", eresult = 8)
        val now = System.currentTimeMillis() / 1000
        val ordinal = state.groupMessages.count { it.chatId == room.chatId && it.time == now }
        state.groupMessages += GroupMessage(room.chatId, account.steamId, now, text, ordinal)
        state.groupReadMarks["${account.steamId}:${room.chatId}"] = now
        state.notifyGroupMessage(call.message.long(1).toString(), state.groupMessages.last())
        Reply.proto(ProtoWriter().string(1, text).varint(2, now).varint(3, ordinal.toLong()).string(4, text))
    }

    route("api.", "/IChatRoomService/CreateChatRoomGroup/v1/?") { call ->
        val account = call.account
        val name = call.message.string(3).orEmpty()
        val invited = call.message.longs(4).map { it.toString() }
        if (name.isBlank() || invited.any { it !in account.friends }) throw Refused(200, "Invalid parameter", eresult = 8)
        val ids = state.chatGroups.flatMap { group -> group.rooms.map { it.chatId.toLong() } + group.groupId.toLong() }
        val groupId = (ids.maxOrNull() ?: 0L) + 1
        state.chatGroups += ChatGroup(groupId.toString(), name, account.steamId, listOf(account.steamId) + invited, listOf(ChatRoom((groupId + 1).toString(), "General")))
        Reply.proto(ProtoWriter().varint(1, groupId))
    }

    // The community's chat upload: begin (the file's size, name, type and SHA-1), put the bytes to the cloud host that
    // the answer names, commit into a friend's conversation or a group's room, where the image's link is the message.
    route("steamcommunity.com", "/chat/beginfileupload/?") { call ->
        val account = call.account
        if (call.param("sessionid") != call.cookies["sessionid"]) return@route uploadReply(15)
        val type = call.param("file_type").orEmpty()
        val size = call.param("file_size")?.toLongOrNull() ?: 0L
        if (!type.startsWith("image/") && !type.startsWith("video/") || size <= 0) return@route uploadReply(8)
        val ugcId = (state.chatUploads.size + 1L + 9_100_000L).toString()
        val now = System.currentTimeMillis() / 1000
        val sha = call.param("file_sha").orEmpty()
        state.chatUploads[ugcId] = ChatUpload(account.steamId, call.param("file_name").orEmpty(), type, size, sha, now)
        uploadReply(1, buildJsonObject {
            put("ugcid", ugcId)
            put("timestamp", now)
            put("hmac", uploadHmac(ugcId, now, sha))
            put("url_host", "cloud-upload.steamusercontent.com")
            put("url_path", "/ugcupload/$ugcId")
            put("use_https", true)
            put("request_headers", JsonArray(listOf(buildJsonObject { put("name", "Content-Type"); put("value", type) })))
        })
    }

    route("steamusercontent.com", "/ugcupload/.*") { call ->
        val upload = state.chatUploads[call.path.substringAfterLast('/')] ?: throw Refused(404, "Not Found")
        if (call.method != "PUT" || call.body.size.toLong() != upload.size || sha1(call.body) != upload.sha) throw Refused(400, "Bad Request")
        upload.bytes = call.body
        Reply.text("", "text/plain")
    }

    route("steamcommunity.com", "/chat/commitfileupload/?") { call ->
        val account = call.account
        val ugcId = call.param("ugcid").orEmpty()
        val upload = state.chatUploads[ugcId]?.takeIf { it.owner == account.steamId && it.bytes != null } ?: return@route uploadReply(9)
        if (call.param("hmac") != uploadHmac(ugcId, upload.timestamp, upload.sha)) return@route uploadReply(15)
        val text = "https://images.steamusercontent.com/ugc/$ugcId/${upload.name}"
        val now = System.currentTimeMillis() / 1000
        val friend = call.param("friend_steamid")
        if (friend != null) {
            if (friend !in account.friends) return@route uploadReply(15)
            state.messages += Message(account.steamId, friend, now, text, state.nextOrdinal(account.steamId, friend, now))
            state.notifyFriendMessage(state.messages.last())
        } else {
            val room = runCatching { state.memberRoom(account, call.param("chat_group_id"), call.param("chat_id")) }.getOrNull() ?: return@route uploadReply(15)
            state.groupMessages += GroupMessage(room.chatId, account.steamId, now, text, state.groupMessages.count { it.chatId == room.chatId && it.time == now })
            state.notifyGroupMessage(call.param("chat_group_id").orEmpty(), state.groupMessages.last())
        }
        uploadReply(1)
    }
}

// Group chat: a room's read mark, and each message sent into a room told to the members' CM connections.

/** [message] of the group [groupId] to every member's CM connection, the sender's own (its echo) included. */
fun SteamState.notifyGroupMessage(groupId: String, message: GroupMessage) {
    val group = chatGroups.firstOrNull { it.groupId == groupId } ?: return
    val body = ProtoWriter().varint(1, groupId.toLong()).varint(2, message.chatId.toLong()).fixed64(3, message.from.toLong())
        .string(4, message.text).varint(5, message.time).varint(7, message.ordinal.toLong()).bytes()
    group.members.forEach { notifyCm(it, "ChatRoomClient.NotifyIncomingChatMessage#1", body) }
}

fun SteamReplacement.groupChatRoutes() {
    route("api.", "/IChatRoomService/AckChatMessage/v1/?") { call ->
        val account = call.account
        val room = state.memberRoom(account, call.message.long(1)?.toString(), call.message.long(2)?.toString())
        state.groupReadMarks["${account.steamId}:${room.chatId}"] = call.message.long(3) ?: 0L
        Reply.proto(ProtoWriter())
    }

    // Group administration: only the group's owner may change its header and create, rename, move or delete its rooms;
    // a group keeps at least one room.
    fun ownedGroup(call: Call): ChatGroup {
        val account = call.account
        return state.chatGroups.firstOrNull { it.groupId == call.message.long(1)?.toString() && account.steamId in it.members }
            ?.takeIf { it.owner == account.steamId } ?: throw Refused(200, "Access denied", eresult = 15)
    }
    fun SteamState.replaceRooms(group: ChatGroup, rooms: List<ChatRoom>) {
        chatGroups[chatGroups.indexOf(group)] = group.copy(rooms = rooms)
    }
    fun ChatGroup.room(call: Call): ChatRoom =
        rooms.firstOrNull { it.chatId == call.message.long(2)?.toString() } ?: throw Refused(200, "No match", eresult = 42)

    route("api.", "/IChatRoomService/CreateChatRoom/v1/?") { call ->
        val group = ownedGroup(call)
        val name = call.message.string(2).orEmpty().trim()
        if (name.isEmpty()) throw Refused(200, "Invalid parameter", eresult = 8)
        val chatId = (state.chatGroups.flatMap { g -> g.rooms.map { it.chatId.toLong() } }.maxOrNull() ?: 0L) + 1
        val room = ChatRoom(chatId.toString(), name, voice = call.message.long(3) == 1L)
        state.replaceRooms(group, group.rooms + room)
        Reply.proto(ProtoWriter().bytes(1, ProtoWriter().varint(1, chatId).string(2, name).bytes()))
    }

    route("api.", "/IChatRoomService/RenameChatRoom/v1/?") { call ->
        val group = ownedGroup(call)
        val room = group.room(call)
        val name = call.message.string(3).orEmpty().trim()
        if (name.isEmpty()) throw Refused(200, "Invalid parameter", eresult = 8)
        state.replaceRooms(group, group.rooms.map { if (it == room) it.copy(name = name) else it })
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/ReorderChatRoom/v1/?") { call ->
        val group = ownedGroup(call)
        val room = group.room(call)
        val rest = group.rooms - room
        val after = rest.indexOfFirst { it.chatId == call.message.long(3)?.toString() }
        state.replaceRooms(group, rest.take(after + 1) + room + rest.drop(after + 1))
        Reply.proto(ProtoWriter())
    }

    // The group's header (name and tagline): the owner changes it, and the members' connections hear of it.
    fun SteamState.changeHeader(group: ChatGroup, changed: ChatGroup) {
        chatGroups[chatGroups.indexOf(group)] = changed
        val header = ProtoWriter().varint(1, changed.groupId.toLong()).string(2, changed.name).string(15, changed.tagline).bytes()
        changed.members.forEach { notifyCm(it, "ChatRoomClient.NotifyChatRoomHeaderStateChange#1", ProtoWriter().bytes(1, header).bytes()) }
    }

    route("api.", "/IChatRoomService/RenameChatRoomGroup/v1/?") { call ->
        val group = ownedGroup(call)
        val name = call.message.string(2).orEmpty().trim()
        if (name.isEmpty()) throw Refused(200, "Invalid parameter", eresult = 8)
        state.changeHeader(group, group.copy(name = name))
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/SetChatRoomGroupTagline/v1/?") { call ->
        val group = ownedGroup(call)
        state.changeHeader(group, group.copy(tagline = call.message.string(2).orEmpty().trim()))
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/DeleteChatRoom/v1/?") { call ->
        val group = ownedGroup(call)
        val room = group.room(call)
        if (group.rooms.size == 1) throw Refused(200, "Invalid parameter", eresult = 8)
        state.replaceRooms(group, group.rooms - room)
        state.groupMessages.removeAll { it.chatId == room.chatId }
        Reply.proto(ProtoWriter())
    }
}

// Group chat reactions and deletions: a member adds or takes back an emoticon or sticker on a room's message,
// the room's history counts each message's reactions for the reader, a message can be deleted, and the members' CM
// connections hear of each change.

/** [reactor]'s reaction [name] of [type] (1 emoticon, 2 sticker) on the message of room [chatId] at [time] and [ordinal]. */
@Serializable
data class GroupReaction(val chatId: String, val time: Long, val ordinal: Int = 0, val type: Int, val name: String, val reactor: String)

val SteamState.groupReactions: MutableList<GroupReaction>
    get() = section("groupReactions", ListSerializer(GroupReaction.serializer())) as MutableList<GroupReaction>

/** The reactions on [message] as [reader] sees them: one entry per emoticon or sticker, its count, and whether [reader] is among them. */
fun SteamState.reactionsJson(message: GroupMessage, reader: String) = JsonArray(
    groupReactions.filter { it.chatId == message.chatId && it.time == message.time && it.ordinal == message.ordinal }
        .groupBy { it.type to it.name }.map { (key, all) ->
            buildJsonObject {
                put("reaction_type", key.first)
                put("reaction", key.second)
                put("num_reactors", all.size)
                put("has_user_reacted", all.any { it.reactor == reader })
            }
        },
)

fun SteamReplacement.groupReactionRoutes() {
    route("api.", "/IChatRoomService/UpdateMessageReaction/v1/?") { call ->
        val account = call.account
        val groupId = call.message.long(1)?.toString()
        val room = state.memberRoom(account, groupId, call.message.long(2)?.toString())
        val time = call.message.long(3) ?: 0L
        val ordinal = (call.message.long(4) ?: 0L).toInt()
        val type = (call.message.long(5) ?: 0L).toInt()
        val name = call.message.string(6).orEmpty()
        val add = call.message.long(7) == 1L
        if (type !in 1..2 || name.isBlank()) throw Refused(200, "Invalid parameter", eresult = 8)
        if (state.groupMessages.none { it.chatId == room.chatId && it.time == time && it.ordinal == ordinal }) throw Refused(200, "No match", eresult = 42)
        val reaction = GroupReaction(room.chatId, time, ordinal, type, name, account.steamId)
        if (add && reaction !in state.groupReactions) state.groupReactions += reaction
        if (!add) state.groupReactions.remove(reaction)
        val body = ProtoWriter().varint(1, groupId!!.toLong()).varint(2, room.chatId.toLong()).varint(3, time).varint(4, ordinal.toLong())
            .fixed64(5, account.steamId.toLong()).varint(6, type.toLong()).string(7, name).bool(8, add).bytes()
        state.chatGroups.first { it.groupId == groupId }.members.forEach { state.notifyCm(it, "ChatRoomClient.NotifyMessageReaction#1", body) }
        Reply.proto(ProtoWriter().varint(1, state.groupReactions.count { it.chatId == room.chatId && it.time == time && it.ordinal == ordinal && it.type == type && it.name == name }.toLong()))
    }

    // A member deletes their own messages of a room, the group's owner anyone's; the members' connections hear of it.
    route("api.", "/IChatRoomService/DeleteChatMessages/v1/?") { call ->
        val account = call.account
        val groupId = call.message.long(1)?.toString()
        val room = state.memberRoom(account, groupId, call.message.long(2)?.toString())
        val group = state.chatGroups.first { it.groupId == groupId }
        val doomed = call.message.messages(3).map { m ->
            state.groupMessages.firstOrNull { it.chatId == room.chatId && it.time == (m.long(1) ?: 0L) && it.ordinal == (m.long(2) ?: 0L).toInt() }
                ?: throw Refused(200, "No match", eresult = 42)
        }
        if (doomed.any { it.from != account.steamId } && group.owner != account.steamId) throw Refused(200, "Access denied", eresult = 15)
        state.groupMessages.removeAll(doomed)
        state.groupReactions.removeAll { r -> doomed.any { it.chatId == r.chatId && it.time == r.time && it.ordinal == r.ordinal } }
        val body = ProtoWriter().varint(1, groupId!!.toLong()).varint(2, room.chatId.toLong())
            .apply { doomed.forEach { bytes(3, ProtoWriter().varint(1, it.time).varint(2, it.ordinal.toLong()).bool(3, true).bytes()) } }.bytes()
        group.members.forEach { state.notifyCm(it, "ChatRoomClient.NotifyChatMessageModified#1", body) }
        Reply.proto(ProtoWriter())
    }
}

// Group voice chat: a member joins and leaves the voice chat of a room that allows voice; the room's state
// (GetMyChatRoomGroups) lists its members in voice, and the members' connections hear that the group's rooms changed.

/** The SteamID64s in each room's voice chat, by chat id. */
@Suppress("UNCHECKED_CAST")
val SteamState.membersInVoice: MutableMap<String, List<String>>
    get() = section("membersInVoice", MapSerializer(String.serializer(), ListSerializer(String.serializer()))) as MutableMap<String, List<String>>

/** The room's members in voice as Steam lists them: account ids. */
private fun SteamState.voiceMembers(chatId: String) =
    JsonArray(membersInVoice[chatId].orEmpty().map { kotlinx.serialization.json.JsonPrimitive(it.toLong() - STEAM_ID64_BASE) })

fun SteamReplacement.groupVoiceRoutes() {
    fun SteamState.roomsChanged(groupId: String) {
        val group = chatGroups.firstOrNull { it.groupId == groupId } ?: return
        val body = ProtoWriter().varint(1, groupId.toLong()).varint(2, group.rooms.first().chatId.toLong()).bytes()
        group.members.forEach { notifyCm(it, "ChatRoomClient.NotifyChatRoomGroupRoomsChange#1", body) }
    }

    // The answer names the room's voice chat (one per room).
    route("api.", "/IChatRoomService/JoinVoiceChat/v1/?") { call ->
        val account = call.account
        val groupId = call.message.long(1)?.toString()
        val room = state.memberRoom(account, groupId, call.message.long(2)?.toString())
        if (!room.voice) throw Refused(200, "Access denied", eresult = 15)
        state.membersInVoice[room.chatId] = (state.membersInVoice[room.chatId].orEmpty() + account.steamId).distinct()
        state.roomsChanged(groupId!!)
        Reply.proto(ProtoWriter().varint(1, room.chatId.toLong()))
    }

    route("api.", "/IChatRoomService/LeaveVoiceChat/v1/?") { call ->
        val account = call.account
        val groupId = call.message.long(1)?.toString()
        val room = state.memberRoom(account, groupId, call.message.long(2)?.toString())
        state.membersInVoice[room.chatId] = state.membersInVoice[room.chatId].orEmpty() - account.steamId
        state.roomsChanged(groupId!!)
        Reply.proto(ProtoWriter())
    }
}

// The group admin screen's requests: a group's state (members with their ranks and roles, the roles with
// their rights, the banned), its ban list, open invites and invite links, read by its members; banning, removing,
// muting, giving roles, withdrawing invites, making or deleting invite links and creating, renaming or deleting roles,
// by its owner or a member whose roles grant that right. Nobody acts on the owner. The data file's `chatGroupAdmin` holds each group's roles and the rest.

/** A group's role: its name, order and rights. */
@Serializable
data class GroupRole(
    val roleId: String,
    val name: String,
    val ordinal: Int = 0,
    val canKick: Boolean = false,
    val canBan: Boolean = false,
    val canInvite: Boolean = false,
    val canChangeUserRoles: Boolean = false,
    val canChangeGroupRoles: Boolean = false,
    val canCreateRenameDeleteChannel: Boolean = false,
    val canChangeGroupMetadata: Boolean = false,
    val canChat: Boolean = true,
    val canViewHistory: Boolean = true,
    val canMentionAll: Boolean = false,
    val canSetWatchingBroadcast: Boolean = false,
)

/** A ban of [steamId] by [actor], [time] in epoch milliseconds. */
@Serializable
data class GroupBan(val steamId: String, val actor: String, val time: Long, val reason: String = "")

/** An open invite of [steamId] by [actor], [time] in epoch seconds. */
@Serializable
data class GroupInvite(val steamId: String, val actor: String, val time: Long)

/** An invite link [code] into the room [chatId], made by [creator], ending at [expires] (epoch seconds; 0: never). */
@Serializable
data class GroupInviteLink(val code: String, val creator: String, val chatId: String, val expires: Long = 0)

/** A group's administration: roles, the members' roles, bans, open invites, invite links and mutes (until, epoch seconds). */
@Serializable
data class GroupAdmin(
    val roles: List<GroupRole> = emptyList(),
    val memberRoles: Map<String, List<String>> = emptyMap(),
    val bans: List<GroupBan> = emptyList(),
    val invites: List<GroupInvite> = emptyList(),
    val links: List<GroupInviteLink> = emptyList(),
    val mutedUntil: Map<String, Long> = emptyMap(),
)

@Suppress("UNCHECKED_CAST")
val SteamState.chatGroupAdmin: MutableMap<String, GroupAdmin>
    get() = section("chatGroupAdmin", MapSerializer(String.serializer(), GroupAdmin.serializer())) as MutableMap<String, GroupAdmin>

/** Steam's rank of a group's owner and of its other members. */
private const val OWNER_RANK = 50L
private const val MEMBER_RANK = 20L

private fun accountIdOf(steamId: String): Long = steamId.toLong() - 76561197960265728L

/** The caller's group (the message's field 1), of which she is a member. */
private fun SteamReplacement.memberGroup(call: Call): ChatGroup =
    state.chatGroups.firstOrNull { it.groupId == call.message.long(1)?.toString() && call.account.steamId in it.members }
        ?: throw Refused(200, "Access denied", eresult = 15)

/** The caller's group, when she owns it or one of her roles has the right [allowed]. */
private fun SteamReplacement.permitted(call: Call, allowed: (GroupRole) -> Boolean): ChatGroup {
    val group = memberGroup(call)
    val me = call.account.steamId
    val admin = state.chatGroupAdmin[group.groupId] ?: GroupAdmin()
    if (group.owner != me && admin.roles.none { it.roleId in admin.memberRoles[me].orEmpty() && allowed(it) }) throw Refused(200, "Access denied", eresult = 15)
    return group
}

fun SteamReplacement.groupAdminRoutes() {
    fun admin(groupId: String) = state.chatGroupAdmin[groupId] ?: GroupAdmin()
    fun change(group: ChatGroup, block: (GroupAdmin) -> GroupAdmin) {
        state.chatGroupAdmin[group.groupId] = block(admin(group.groupId))
    }
    // The account [field] names (a SteamID64), never the group's owner.
    fun target(call: Call, group: ChatGroup, field: Int = 2): String {
        val steamId = call.message.long(field)?.toString() ?: throw Refused(200, "Invalid parameter", eresult = 8)
        if (steamId == group.owner) throw Refused(200, "Access denied", eresult = 15)
        return steamId
    }
    fun requireMember(group: ChatGroup, steamId: String) {
        if (steamId !in group.members) throw Refused(200, "No match", eresult = 42)
    }
    fun removeMember(group: ChatGroup, steamId: String) {
        state.chatGroups[state.chatGroups.indexOf(group)] = group.copy(members = group.members - steamId)
        change(group) { it.copy(memberRoles = it.memberRoles - steamId) }
    }
    fun list(entries: List<ProtoWriter>) = Reply.proto(ProtoWriter().apply { entries.forEach { message(1, it) } })

    route("api.", "/IChatRoomService/GetChatRoomGroupState/v1/?") { call ->
        val group = memberGroup(call)
        val admin = admin(group.groupId)
        val header = ProtoWriter().varint(1, group.groupId.toLong())
        admin.roles.forEach { role ->
            header.message(18, ProtoWriter().varint(1, role.roleId.toLong()).string(2, role.name).varint(3, role.ordinal.toLong()))
            header.message(19, roleActions(role))
        }
        val groupState = ProtoWriter().message(1, header)
        group.members.forEach { member ->
            val entry = ProtoWriter().varint(1, accountIdOf(member)).varint(4, if (member == group.owner) OWNER_RANK else MEMBER_RANK)
            admin.memberRoles[member].orEmpty().forEach { entry.varint(7, it.toLong()) }
            groupState.message(2, entry)
        }
        admin.bans.forEach { groupState.message(7, ProtoWriter().varint(1, accountIdOf(it.steamId)).varint(6, it.time)) }
        Reply.proto(ProtoWriter().message(1, groupState))
    }

    route("api.", "/IChatRoomService/GetBanList/v1/?") { call ->
        list(admin(memberGroup(call).groupId).bans.map {
            ProtoWriter().varint(1, accountIdOf(it.steamId)).varint(2, accountIdOf(it.actor)).varint(3, it.time).string(4, it.reason)
        })
    }

    route("api.", "/IChatRoomService/GetInviteList/v1/?") { call ->
        list(admin(memberGroup(call).groupId).invites.map {
            ProtoWriter().varint(1, accountIdOf(it.steamId)).varint(2, accountIdOf(it.actor)).varint(3, it.time)
        })
    }

    route("api.", "/IChatRoomService/GetInviteLinksForGroup/v1/?") { call ->
        list(admin(memberGroup(call).groupId).links.map {
            ProtoWriter().string(1, it.code).fixed64(2, it.creator.toLong()).varint(3, it.expires).varint(4, it.chatId.toLong())
        })
    }

    route("api.", "/IChatRoomService/CreateInviteLink/v1/?") { call ->
        val group = permitted(call) { it.canInvite }
        val seconds = call.message.long(2) ?: 0L
        val room = group.rooms.firstOrNull { it.chatId == call.message.long(3)?.toString() } ?: group.rooms.first()
        val code = java.util.UUID.randomUUID().toString().replace("-", "").take(8).uppercase()
        val expires = if (seconds > 0) System.currentTimeMillis() / 1000 + seconds else 0L
        change(group) { it.copy(links = it.links + GroupInviteLink(code, call.account.steamId, room.chatId, expires)) }
        Reply.proto(ProtoWriter().string(1, code).varint(2, seconds))
    }

    route("api.", "/IChatRoomService/DeleteInviteLink/v1/?") { call ->
        val group = permitted(call) { it.canInvite }
        val code = call.message.string(2)
        if (admin(group.groupId).links.none { it.code == code }) throw Refused(200, "No match", eresult = 42)
        change(group) { admin -> admin.copy(links = admin.links.filterNot { it.code == code }) }
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/SetUserBanState/v1/?") { call ->
        val group = permitted(call) { it.canBan }
        val steamId = target(call, group)
        if (call.message.long(3) == 1L) {
            removeMember(group, steamId)
            change(group) { admin ->
                admin.copy(bans = admin.bans.filterNot { it.steamId == steamId } + GroupBan(steamId, call.account.steamId, System.currentTimeMillis()))
            }
        } else {
            if (admin(group.groupId).bans.none { it.steamId == steamId }) throw Refused(200, "No match", eresult = 42)
            change(group) { admin -> admin.copy(bans = admin.bans.filterNot { it.steamId == steamId }) }
        }
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/KickUser/v1/?") { call ->
        val group = permitted(call) { it.canKick }
        val steamId = target(call, group)
        requireMember(group, steamId)
        removeMember(group, steamId)
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/MuteUser/v1/?") { call ->
        val group = permitted(call) { it.canKick }
        val steamId = target(call, group)
        requireMember(group, steamId)
        change(group) { it.copy(mutedUntil = it.mutedUntil + (steamId to (call.message.long(3) ?: 0L))) }
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/(AddRoleToUser|DeleteRoleFromUser)/v1/?") { call ->
        val group = permitted(call) { it.canChangeUserRoles }
        val roleId = call.message.long(2)?.toString()
        if (admin(group.groupId).roles.none { it.roleId == roleId }) throw Refused(200, "No match", eresult = 42)
        val steamId = target(call, group, field = 3)
        requireMember(group, steamId)
        val add = "AddRoleToUser" in call.path
        change(group) { admin ->
            val roles = admin.memberRoles[steamId].orEmpty() - roleId!!
            admin.copy(memberRoles = admin.memberRoles + (steamId to if (add) roles + roleId else roles))
        }
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/RevokeInviteToGroup/v1/?") { call ->
        val group = permitted(call) { it.canInvite }
        val steamId = call.message.long(2)?.toString()
        if (admin(group.groupId).invites.none { it.steamId == steamId }) throw Refused(200, "No match", eresult = 42)
        change(group) { admin -> admin.copy(invites = admin.invites.filterNot { it.steamId == steamId }) }
        Reply.proto(ProtoWriter())
    }

    fun roleName(call: Call, field: Int): String =
        call.message.string(field).orEmpty().trim().ifEmpty { throw Refused(200, "Invalid parameter", eresult = 8) }
    fun role(call: Call, group: ChatGroup): GroupRole =
        admin(group.groupId).roles.firstOrNull { it.roleId == call.message.long(2)?.toString() } ?: throw Refused(200, "No match", eresult = 42)

    route("api.", "/IChatRoomService/CreateRole/v1/?") { call ->
        val group = permitted(call) { it.canChangeGroupRoles }
        val name = roleName(call, 2)
        val roleId = (state.chatGroupAdmin.values.flatMap { admin -> admin.roles.map { it.roleId.toLong() } }.maxOrNull() ?: 7000L) + 1
        change(group) { admin -> admin.copy(roles = admin.roles + GroupRole(roleId.toString(), name, (admin.roles.maxOfOrNull { it.ordinal } ?: 0) + 1)) }
        Reply.proto(ProtoWriter().varint(1, roleId))
    }

    route("api.", "/IChatRoomService/RenameRole/v1/?") { call ->
        val group = permitted(call) { it.canChangeGroupRoles }
        val role = role(call, group)
        val name = roleName(call, 3)
        change(group) { admin -> admin.copy(roles = admin.roles.map { if (it == role) it.copy(name = name) else it }) }
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IChatRoomService/DeleteRole/v1/?") { call ->
        val group = permitted(call) { it.canChangeGroupRoles }
        val role = role(call, group)
        change(group) { admin ->
            admin.copy(roles = admin.roles - role, memberRoles = admin.memberRoles.mapValues { (_, roles) -> roles - role.roleId })
        }
        Reply.proto(ProtoWriter())
    }
}

// The role editor's permission switches: a role's rights replaced whole, by the group's owner or a member whose
// roles may change roles; the rights checks above read them.

/** The rights of [role] as the group state's role actions carry them. */
fun roleActions(role: GroupRole): ProtoWriter = ProtoWriter().varint(1, role.roleId.toLong()).bool(2, role.canCreateRenameDeleteChannel)
    .bool(3, role.canKick).bool(4, role.canBan).bool(5, role.canInvite).bool(6, role.canChangeGroupMetadata).bool(7, role.canChat)
    .bool(8, role.canViewHistory).bool(9, role.canChangeGroupRoles).bool(10, role.canChangeUserRoles).bool(11, role.canMentionAll)
    .bool(12, role.canSetWatchingBroadcast)

fun SteamReplacement.roleActionRoutes() {
    route("api.", "/IChatRoomService/ReplaceRoleActions/v1/?") { call ->
        val group = permitted(call) { it.canChangeGroupRoles }
        val admin = state.chatGroupAdmin[group.groupId] ?: GroupAdmin()
        val role = admin.roles.firstOrNull { it.roleId == call.message.long(2)?.toString() } ?: throw Refused(200, "No match", eresult = 42)
        val rights = call.message.message(3) ?: throw Refused(200, "Invalid parameter", eresult = 8)
        val allowed = { field: Int -> rights.long(field) == 1L }
        val replaced = role.copy(
            canCreateRenameDeleteChannel = allowed(2), canKick = allowed(3), canBan = allowed(4), canInvite = allowed(5),
            canChangeGroupMetadata = allowed(6), canChat = allowed(7), canViewHistory = allowed(8), canChangeGroupRoles = allowed(9),
            canChangeUserRoles = allowed(10), canMentionAll = allowed(11), canSetWatchingBroadcast = allowed(12),
        )
        state.chatGroupAdmin[group.groupId] = admin.copy(roles = admin.roles.map { if (it == role) replaced else it })
        Reply.proto(ProtoWriter())
    }
}

// A group's avatar: a picture its owner, or a member whose roles may change the group's details, uploaded to
// the cloud host (the chat upload, begun and put) becomes the group's avatar by its SHA-1; the avatars host serves its
// bytes, and the members' connections hear of the header's new avatar.

private fun String.hexBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/** The uploaded picture of the group avatar [sha], when a group has it as its avatar. */
private fun SteamState.groupAvatar(sha: String): ChatUpload? =
    chatUploads.values.firstOrNull { upload -> upload.sha == sha && upload.bytes != null && chatGroups.any { it.avatarSha == sha } }

fun SteamReplacement.groupAvatarRoutes() {
    route("api.", "/IChatRoomService/SetChatRoomGroupAvatar/v1/?") { call ->
        val me = call.account.steamId
        val group = permitted(call) { it.canChangeGroupMetadata }
        // The picture must be one this account put to the cloud host.
        val sha = call.message.bytes(2)?.joinToString("") { "%02x".format(it) }
        state.chatUploads.values.firstOrNull { it.owner == me && it.sha == sha && it.bytes != null && it.type.startsWith("image/") }
            ?: throw Refused(200, "Invalid parameter", eresult = 8)
        val changed = group.copy(avatarSha = sha!!)
        state.chatGroups[state.chatGroups.indexOf(group)] = changed
        val header = ProtoWriter().varint(1, group.groupId.toLong()).bytes(16, sha.hexBytes()).bytes()
        changed.members.forEach { state.notifyCm(it, "ChatRoomClient.NotifyChatRoomHeaderStateChange#1", ProtoWriter().bytes(1, header).bytes()) }
        Reply.proto(ProtoWriter())
    }

    route("steamstatic.com", "/[0-9a-f]{40}_(full|medium)\\.jpg", where = { state.groupAvatar(it.path.substring(1, 41)) != null }) { call ->
        val picture = state.groupAvatar(call.path.substring(1, 41))!!
        Reply(200, picture.type, picture.bytes!!)
    }
}
