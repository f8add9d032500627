package chat

import app.account.Account
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import steam.BrabeLorApi
import steam.ProtoReader
import steam.ProtoWriter
import steam.chat.ChatDeliveryState
import steam.chat.ChatMessage
import steam.chat.DrabeRixPage
import steam.chat.DrabeRixSessionsSnapshot
import steam.chat.GameItem

/**
 * Steam's direct chat (IFriendMessagesService) over the Web API with the account's access token:
 * the active sessions with their unread counts, a conversation's recent messages, and sending.
 */
class SteamFriendMessagesGateway(private val api: BrabeLorApi = BrabeLorApi()) {
    fun fetchSessions(account: Account): DrabeRixSessionsSnapshot {
        val root = api.get(
            "/IFriendMessagesService/GetActiveMessageSessions/v1/",
            mapOf("only_sessions_with_messages" to "true"),
            account.accessToken,
        )
        val sessions = root.response()["message_sessions"]?.jsonArray.orEmpty().map { it.jsonObject }.mapNotNull { session ->
            val accountId = session.long("accountid_friend") ?: return@mapNotNull null
            GameItem(
                steamId = (STEAM_ID64_BASE + accountId).toString(),
                lastMessageTime = session.long("last_message") ?: 0L,
                unreadCount = (session.long("unread_message_count") ?: 0L).toInt(),
            )
        }.sortedByDescending { it.lastMessageTime }
        return DrabeRixSessionsSnapshot(account.steamId, sessions, System.currentTimeMillis())
    }

    /** The latest messages with [partnerSteamId], oldest first. */
    fun fetchRecent(account: Account, partnerSteamId: String, count: Int = 50): DrabeRixPage {
        val root = api.get(
            "/IFriendMessagesService/GetRecentMessages/v1/",
            mapOf(
                "steamid1" to account.steamId,
                "steamid2" to partnerSteamId,
                "count" to count.toString(),
                "most_recent_conversation" to "false",
                "bbcode_format" to "false",
            ),
            account.accessToken,
        )
        val response = root.response()
        val ownAccountId = account.steamId.toLongOrNull()?.minus(STEAM_ID64_BASE)
        val messages = response["messages"]?.jsonArray.orEmpty().map { it.jsonObject }.map { entry ->
            val time = entry.long("timestamp") ?: 0L
            val text = entry.text("message")
            ChatMessage(
                partnerSteamId = partnerSteamId,
                senderSteamId = if (entry.long("accountid") == ownAccountId) account.steamId else partnerSteamId,
                remoteTime = time,
                sequence = (entry.long("ordinal") ?: 0L).toInt(),
                content = text,
                body = text,
                sourceText = text,
                state = ChatDeliveryState.SENT,
                createdAt = time * 1000L,
                updatedAt = time * 1000L,
            )
        }.sortedWith(compareBy<ChatMessage> { it.remoteTime }.thenBy { it.sequence })
        val more = (response["more_available"] as? JsonPrimitive)?.content == "true"
        return DrabeRixPage(messages, more)
    }

    /** Sends [text] to [partnerSteamId]; the answer's server time and ordinal mark the sent message. */
    fun send(account: Account, partnerSteamId: String, text: String): ChatMessage {
        val request = ProtoWriter().apply {
            writeFixed64(1, partnerSteamId.toLong())
            writeVarintField(2, CHAT_ENTRY_TEXT)
            writeString(3, text)
            writeBool(4, false)
        }
        val answer = ProtoReader(api.post("IFriendMessagesService", "SendMessage", request, account.accessToken)).readFieldMap()
        val time = answer[2]?.getVarint()?.takeIf { it > 0 } ?: (System.currentTimeMillis() / 1000L)
        val plain = answer[4]?.getString()?.takeIf { it.isNotEmpty() } ?: text
        return ChatMessage(
            partnerSteamId = partnerSteamId,
            senderSteamId = account.steamId,
            remoteTime = time,
            sequence = answer[3]?.getVarintInt() ?: 0,
            content = answer[1]?.getString()?.takeIf { it.isNotEmpty() } ?: text,
            body = plain,
            sourceText = text,
            state = ChatDeliveryState.SENT,
            createdAt = time * 1000L,
            updatedAt = time * 1000L,
        )
    }

    /** Marks the conversation with [partnerSteamId] read on Steam up to [timestamp] (epoch seconds). */
    fun acknowledge(account: Account, partnerSteamId: String, timestamp: Long) {
        val request = ProtoWriter().apply {
            writeFixed64(1, partnerSteamId.toLong())
            writeVarintField(2, timestamp)
        }
        api.post("IFriendMessagesService", "AckMessage", request, account.accessToken)
    }

    private fun JsonObject.response(): JsonObject = this["response"] as? JsonObject ?: JsonObject(emptyMap())

    private fun JsonObject.long(name: String): Long? = (this[name] as? JsonPrimitive)?.content?.toLongOrNull()

    private fun JsonObject.text(name: String): String = (this[name] as? JsonPrimitive)?.content.orEmpty()

    private companion object {
        const val STEAM_ID64_BASE = 76561197960265728L
        const val CHAT_ENTRY_TEXT = 1L
    }
}
