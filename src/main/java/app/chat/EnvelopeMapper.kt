package app.chat

import app.error.CmResponse
import steam.ProtoReader
import steam.chat.ChatDeliveryState
import steam.chat.ChatMessage
import steam.chat.Envelope

/**
 * Reads the friend chat notifications Steam pushes over the CM connection
 * (FriendMessagesClient.IncomingMessage) into [Envelope]s for the account [steamId]: a chat entry
 * becomes a message (sent by the account itself when it is the echo of its own message), a typing
 * entry a typing event; every other message gives null.
 */
object EnvelopeMapper {
    private const val ENTRY_CHAT = 1
    private const val ENTRY_TYPING = 2

    fun fromResponse(response: CmResponse, steamId: String): Envelope? {
        if (response.emsg != CmResponse.SERVICE_METHOD) return null
        if (response.jobName?.substringBefore('#') != "FriendMessagesClient.IncomingMessage") return null
        val fields = runCatching { ProtoReader(response.body).readFields() }.getOrNull() ?: return null
        val byNumber = fields.associateBy { it.number }
        val partner = byNumber[1]?.getFixed64String() ?: return null
        return when (byNumber[2]?.getVarintInt() ?: ENTRY_CHAT) {
            ENTRY_TYPING -> Envelope.ToggleEvent(partner, active = true)
            ENTRY_CHAT -> {
                val text = byNumber[4]?.getString().orEmpty()
                val serverTime = byNumber[5]?.getFixed32() ?: 0L
                val plain = byNumber[8]?.getString()?.takeIf { it.isNotEmpty() } ?: text
                val echo = byNumber[7]?.hasVarint() == true
                Envelope.MessageEvent(
                    ChatMessage(
                        partnerSteamId = partner,
                        senderSteamId = if (echo) steamId else partner,
                        remoteTime = serverTime,
                        sequence = byNumber[6]?.getVarintInt() ?: 0,
                        content = text,
                        body = plain,
                        sourceText = text,
                        state = ChatDeliveryState.SENT,
                        createdAt = serverTime * 1000L,
                        updatedAt = serverTime * 1000L,
                    ),
                )
            }
            else -> null
        }
    }
}
