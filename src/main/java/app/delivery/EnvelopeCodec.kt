package app.delivery

import app.error.CmResponse
import steam.ProtoReader
import steam.SteamProtoField
import valberia.ChatMessage
import valberia.ChatMessageState
import valberia.ValbeRiaEvent

/**
 * Reads the group chat notifications Steam pushes over the CM connection (service notifications of
 * ChatRoomClient) into [ValbeRiaEvent]s; every other message gives null.
 */
object EnvelopeCodec {
    private const val AVATAR_BASE = "https://avatars.steamstatic.com/"

    fun decode(envelope: CmResponse): ValbeRiaEvent? {
        if (envelope.emsg != CmResponse.SERVICE_METHOD) return null
        val fields = runCatching { ProtoReader(envelope.body).readFields() }.getOrNull() ?: return null
        val byNumber = fields.associateBy { it.number }
        return when (envelope.jobName?.substringBefore('#')) {
            "ChatRoomClient.NotifyIncomingChatMessage" -> ValbeRiaEvent.Message(
                ChatMessage(
                    groupId = byNumber.id(1),
                    chatId = byNumber.id(2),
                    senderId = byNumber[3]?.getFixed64String().orEmpty(),
                    timestamp = byNumber[5]?.getVarintOrZero() ?: 0L,
                    text = byNumber[4]?.getString().orEmpty(),
                    ordinal = byNumber[7]?.getVarintInt() ?: 0,
                ),
            )
            "ChatRoomClient.NotifyChatMessageModified" -> ValbeRiaEvent.MessageModified(
                groupId = byNumber.id(1),
                chatId = byNumber.id(2),
                changes = fields.filter { it.number == 3 && it.bytes != null }.map { field ->
                    val change = ProtoReader(field.bytes!!).readFieldMap()
                    ChatMessageState(
                        timestamp = change[1]?.getVarintOrZero() ?: 0L,
                        ordinal = change[2]?.getVarintInt() ?: 0,
                        deleted = change[3]?.hasVarint() == true,
                    )
                },
            )
            // A member's reaction added to or taken from a message: the message's reactions changed.
            "ChatRoomClient.NotifyMessageReaction" -> ValbeRiaEvent.MessageModified(
                groupId = byNumber.id(1),
                chatId = byNumber.id(2),
                changes = listOf(ChatMessageState(timestamp = byNumber[3]?.getVarintOrZero() ?: 0L, ordinal = byNumber[4]?.getVarintInt() ?: 0)),
            )
            "ChatRoomClient.NotifyAckChatMessageEcho" -> ValbeRiaEvent.Acknowledged(
                groupId = byNumber.id(1),
                chatId = byNumber.id(2),
                timestamp = byNumber[3]?.getVarintOrZero() ?: 0L,
            )
            "ChatRoomClient.NotifyChatRoomHeaderStateChange" -> byNumber[1]?.bytes?.let { bytes ->
                val header = ProtoReader(bytes).readFieldMap()
                ValbeRiaEvent.HeaderChanged(
                    groupId = header.id(1),
                    name = header[2]?.getString(),
                    tagline = header[15]?.getString(),
                    avatarUrl = header[16]?.bytes?.takeIf { it.isNotEmpty() }
                        ?.joinToString("") { "%02x".format(it) }?.let { "$AVATAR_BASE${it}_full.jpg" },
                )
            }
            "ChatRoomClient.NotifyChatRoomGroupRoomsChange" -> ValbeRiaEvent.RoomChanged(byNumber.id(1))
            "ChatRoomClient.NotifyChatRoomDisconnect" -> ValbeRiaEvent.Disconnected(
                fields.filter { it.number == 1 }.flatMap { field ->
                    field.varint?.let { listOf(it) } ?: ProtoReader.readPackedVarints(field.bytes ?: ByteArray(0))
                }.map { it.toULong().toString() }.toSet(),
            )
            else -> null
        }
    }

    /** An unsigned 64-bit id field as text ("0" when absent). */
    private fun Map<Int, SteamProtoField>.id(number: Int): String = (this[number]?.getVarintOrZero() ?: 0L).toULong().toString()
}
