package groupchat

import app.account.Account
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import steam.BrabeLorApi
import steam.ProtoReader
import steam.ProtoWriter
import valberia.ChatMessage
import valberia.SteamGateway
import valberia.ValbeRiaChannelCreateRequest
import valberia.ValbeRiaCreateRequest
import valberia.ValbeRiaReaction
import valberia.ValbeRiaReactionType
import valberia.ValbeRiaRoom
import valberia.ValbeRiaRoomType

/** [SteamGateway] over Steam's IChatRoomService Web API with the account's access token. */
class SteamChatRoomGateway(private val api: BrabeLorApi = BrabeLorApi()) : SteamGateway {
    override fun fetchFriends(account: Account): List<ValbeRiaGroupItem> {
        val root = api.get("/IChatRoomService/GetMyChatRoomGroups/v1/", emptyMap(), account.accessToken)
        return (root.obj("response")?.get("chat_room_groups") as? JsonArray).orEmpty().mapNotNull { element ->
            val pair = element as? JsonObject ?: return@mapNotNull null
            val summary = pair.obj("group_summary") ?: return@mapNotNull null
            val acks = (pair.obj("group_state")?.get("user_chat_room_state") as? JsonArray).orEmpty()
                .mapNotNull { it as? JsonObject }
                .associate { it.text("chat_id") to (it.text("time_last_ack").toLongOrNull() ?: 0L) }
            val rooms = (summary["chat_rooms"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
            val last = rooms.maxOfOrNull { it.text("time_last_message").toLongOrNull() ?: 0L } ?: 0L
            ValbeRiaGroupItem(
                groupId = summary.text("chat_group_id"),
                defaultChatId = summary.text("default_chat_id"),
                name = summary.text("chat_group_name"),
                tagline = summary.text("chat_group_tagline"),
                memberCount = summary.text("active_member_count").toIntOrNull() ?: 0,
                // The group's own picture, which the avatars host serves under its SHA-1 (base64 in the JSON answer).
                avatarUrl = summary.text("chat_group_avatar_sha").takeIf { it.isNotEmpty() }
                    ?.let { java.util.Base64.getDecoder().decode(it).joinToString("") { byte -> "%02x".format(byte) } }
                    ?.let { "https://avatars.steamstatic.com/${it}_full.jpg" },
                unreadCount = rooms.count { room ->
                    (room.text("time_last_message").toLongOrNull() ?: 0L) > (acks[room.text("chat_id")] ?: 0L)
                },
                lastActivityAt = last,
                rooms = rooms.mapIndexed { index, room ->
                    ValbeRiaRoom(
                        id = room.text("chat_id"),
                        name = room.text("chat_name"),
                        position = index,
                        type = if (room.text("voice_allowed") == "true") ValbeRiaRoomType.VOICE else ValbeRiaRoomType.TEXT,
                        membersInVoice = (room["members_in_voice"] as? JsonArray).orEmpty()
                            .mapNotNull { (it as? JsonPrimitive)?.content?.toLongOrNull()?.let { id -> steam.chat.toSteamId(id) } },
                    )
                },
            )
        }.filter { it.groupId.isNotEmpty() }
    }

    override fun fetchHistory(account: Account, groupId: String, chatId: String): List<ChatMessage> {
        val root = api.get(
            "/IChatRoomService/GetMessageHistory/v1/",
            mapOf("chat_group_id" to groupId, "chat_id" to chatId, "max_count" to "50"),
            account.accessToken,
        )
        return (root.obj("response")?.get("messages") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { entry ->
            ChatMessage(
                groupId = groupId,
                chatId = chatId,
                senderId = entry.text("sender").toLongOrNull()?.let { steam.chat.toSteamId(it) }.orEmpty(),
                timestamp = entry.text("server_timestamp").toLongOrNull() ?: 0L,
                text = entry.text("message"),
                ordinal = entry.text("ordinal").toIntOrNull() ?: 0,
                deleted = entry.text("deleted") == "true",
                reactions = (entry["reactions"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.map { reaction ->
                    ValbeRiaReaction(
                        type = if (reaction.text("reaction_type") == "2") ValbeRiaReactionType.STICKER else ValbeRiaReactionType.EMOTICON,
                        name = reaction.text("reaction"),
                        count = reaction.text("num_reactors").toIntOrNull() ?: 0,
                        hasUserReacted = reaction.text("has_user_reacted") == "true",
                    )
                },
            )
        }.sortedWith(compareBy<ChatMessage> { it.timestamp }.thenBy { it.ordinal })
    }

    override fun sendText(account: Account, groupId: String, chatId: String, text: String): ChatMessage {
        val request = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, chatId.toLong())
            writeString(3, text)
        }
        val answer = ProtoReader(api.post("IChatRoomService", "SendChatMessage", request, account.accessToken)).readFieldMap()
        return ChatMessage(
            groupId = groupId,
            chatId = chatId,
            senderId = account.steamId,
            timestamp = answer[2]?.getVarintOrZero() ?: 0L,
            text = text,
            ordinal = answer[3]?.getVarintInt() ?: 0,
        )
    }

    override fun saveSnapshot(account: Account, groupId: String, chatId: String, timestamp: Long) {
        val request = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, chatId.toLong())
            writeUInt64(3, timestamp)
        }
        api.post("IChatRoomService", "AckChatMessage", request, account.accessToken)
    }

    override fun createGroupChat(account: Account, request: ValbeRiaCreateRequest): String? {
        val body = ProtoWriter().apply {
            writeString(3, request.name)
            request.inviteeSteamIds.mapNotNull(String::toLongOrNull).forEach { id -> writeFixed64(4, id) }
        }
        val answer = ProtoReader(api.post("IChatRoomService", "CreateChatRoomGroup", body, account.accessToken)).readFieldMap()
        return answer[1]?.getVarint()?.toString()
    }

    override fun createChannel(account: Account, groupId: String, request: ValbeRiaChannelCreateRequest): String? {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeString(2, request.name)
            writeBool(3, request.allowVoice)
        }
        val answer = ProtoReader(api.post("IChatRoomService", "CreateChatRoom", body, account.accessToken)).readFieldMap()
        return answer[1]?.bytes?.let { ProtoReader(it).readFieldMap()[1]?.getVarint()?.toString() }
    }

    override fun removeItem(account: Account, groupId: String, chatId: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, chatId.toLong())
        }
        api.post("IChatRoomService", "DeleteChatRoom", body, account.accessToken)
    }

    override fun renameChannel(account: Account, groupId: String, chatId: String, name: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, chatId.toLong())
            writeString(3, name)
        }
        api.post("IChatRoomService", "RenameChatRoom", body, account.accessToken)
    }

    override fun reorderChannel(account: Account, groupId: String, chatId: String, afterChatId: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, chatId.toLong())
            writeUInt64(3, afterChatId.toLongOrNull() ?: 0L)
        }
        api.post("IChatRoomService", "ReorderChatRoom", body, account.accessToken)
    }

    override fun updateGroup(account: Account, groupId: String, name: String, tagline: String) {
        val rename = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeString(2, name)
        }
        api.post("IChatRoomService", "RenameChatRoomGroup", rename, account.accessToken)
        val setTagline = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeString(2, tagline)
        }
        api.post("IChatRoomService", "SetChatRoomGroupTagline", setTagline, account.accessToken)
    }

    // Group voice chat.

    override fun joinVoiceChat(account: Account, groupId: String, chatId: String): String {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, chatId.toLong())
        }
        val answer = ProtoReader(api.post("IChatRoomService", "JoinVoiceChat", body, account.accessToken)).readFieldMap()
        return answer[1]?.getVarint()?.toString() ?: throw steam.ApiException("JoinVoiceChat gave no voice chat", null, null)
    }

    override fun leaveVoiceChat(account: Account, groupId: String, chatId: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, chatId.toLong())
        }
        api.post("IChatRoomService", "LeaveVoiceChat", body, account.accessToken)
    }

    private fun JsonObject.obj(name: String): JsonObject? = this[name] as? JsonObject

    private fun JsonObject.text(name: String): String = (this[name] as? JsonPrimitive)?.content.orEmpty()

    // Reactions and deleting messages.

    override fun updateMessageReaction(account: Account, message: ChatMessage, type: ValbeRiaReactionType, name: String, add: Boolean): Int {
        val body = ProtoWriter().apply {
            writeUInt64(1, message.groupId.toLong())
            writeUInt64(2, message.chatId.toLong())
            writeUInt64(3, message.timestamp)
            writeUInt64(4, message.ordinal.toLong())
            writeUInt64(5, type.ordinal + 1L)
            writeString(6, name)
            writeBool(7, add)
        }
        return ProtoReader(api.post("IChatRoomService", "UpdateMessageReaction", body, account.accessToken)).readFieldMap()[1]?.getVarintInt() ?: 0
    }

    override fun deleteMessage(account: Account, message: ChatMessage) {
        val body = ProtoWriter().apply {
            writeUInt64(1, message.groupId.toLong())
            writeUInt64(2, message.chatId.toLong())
            writeMessage(3, ProtoWriter().apply { writeUInt64(1, message.timestamp); writeUInt64(2, message.ordinal.toLong()) })
        }
        api.post("IChatRoomService", "DeleteChatMessages", body, account.accessToken)
    }

    // The group admin screen's calls: its state message (members, roles) and lists (bans, invites, invite links) read
    // by the group engine's parser, and the owner's or an admin's actions.

    override fun fetchAdminSnapshot(account: Account, groupId: String): valberia.ChatSnapshot {
        val call = { method: String -> api.post("IChatRoomService", method, ProtoWriter().apply { writeUInt64(1, groupId.toLong()) }, account.accessToken) }
        return app.delivery.ChatParser.parseSnapshot(call("GetChatRoomGroupState"), System.currentTimeMillis()).copy(
            bans = app.delivery.ChatParser.parseMediaEntries(call("GetBanList")),
            invites = app.delivery.ChatParser.parseMembers(call("GetInviteList")),
            links = app.delivery.ChatParser.parseChats(call("GetInviteLinksForGroup")),
        )
    }

    override fun createInviteLink(account: Account, groupId: String, chatId: String, secondsValid: Long): valberia.ChatInfo? {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, secondsValid)
            chatId.toLongOrNull()?.let { writeUInt64(3, it) }
        }
        return app.delivery.ChatParser.parseChatEntry(api.post("IChatRoomService", "CreateInviteLink", body, account.accessToken), System.currentTimeMillis(), chatId)
    }

    override fun deleteInviteLink(account: Account, groupId: String, code: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeString(2, code)
        }
        api.post("IChatRoomService", "DeleteInviteLink", body, account.accessToken)
    }

    override fun setBanState(account: Account, groupId: String, steamId: String, banned: Boolean) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeFixed64(2, steamId.toLong())
            writeBool(3, banned)
        }
        api.post("IChatRoomService", "SetUserBanState", body, account.accessToken)
    }

    override fun kickUser(account: Account, groupId: String, steamId: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeFixed64(2, steamId.toLong())
        }
        api.post("IChatRoomService", "KickUser", body, account.accessToken)
    }

    override fun muteUser(account: Account, groupId: String, steamId: String, expiresAt: Long) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeFixed64(2, steamId.toLong())
            writeUInt64(3, expiresAt)
        }
        api.post("IChatRoomService", "MuteUser", body, account.accessToken)
    }

    override fun setUserRole(account: Account, groupId: String, steamId: String, roleId: String, add: Boolean) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, roleId.toLong())
            writeFixed64(3, steamId.toLong())
        }
        api.post("IChatRoomService", if (add) "AddRoleToUser" else "DeleteRoleFromUser", body, account.accessToken)
    }

    override fun revokeInvite(account: Account, groupId: String, steamId: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeFixed64(2, steamId.toLong())
        }
        api.post("IChatRoomService", "RevokeInviteToGroup", body, account.accessToken)
    }

    override fun createRole(account: Account, groupId: String, name: String): String? {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeString(2, name)
        }
        val answer = ProtoReader(api.post("IChatRoomService", "CreateRole", body, account.accessToken)).readFieldMap()
        return answer[1]?.getVarint()?.toString()
    }

    override fun renameRole(account: Account, groupId: String, roleId: String, name: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, roleId.toLong())
            writeString(3, name)
        }
        api.post("IChatRoomService", "RenameRole", body, account.accessToken)
    }

    override fun deleteRole(account: Account, groupId: String, roleId: String) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, roleId.toLong())
        }
        api.post("IChatRoomService", "DeleteRole", body, account.accessToken)
    }

    // The role editor's permission switches: the role's actions as the group state's role actions carry them.

    override fun replaceRoleActions(account: Account, groupId: String, actions: valberia.ValbeRiaRoleActions) {
        val rights = ProtoWriter().apply {
            writeUInt64(1, actions.roleId.toLong())
            listOf(
                actions.canCreateRenameDeleteChannel, actions.canKick, actions.canBan, actions.canInvite, actions.canChangeGroupMetadata,
                actions.canChat, actions.canViewHistory, actions.canChangeGroupRoles, actions.canChangeUserRoles, actions.canMentionAll,
                actions.canSetWatchingBroadcast,
            ).forEachIndexed { index, allowed -> writeBool(index + 2, allowed) }
        }
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeUInt64(2, actions.roleId.toLong())
            writeMessage(3, rights)
        }
        api.post("IChatRoomService", "ReplaceRoleActions", body, account.accessToken)
    }

    // The group's avatar.

    override fun setGroupAvatar(account: Account, groupId: String, sha: ByteArray) {
        val body = ProtoWriter().apply {
            writeUInt64(1, groupId.toLong())
            writeBytes(2, sha)
        }
        api.post("IChatRoomService", "SetChatRoomGroupAvatar", body, account.accessToken)
    }
}
