package app.voice

import app.error.CmResponse
import evmenia.EvmeNiaIncomingRequest
import evmenia.EvmeNiaRealtimeEvent

/**
 * Reads the voice realtime stream's messages: a friend's request for a one-on-one voice chat
 * (VoiceChatClient.OneOnOneChatRequested: the friend's SteamID, the voice chat's id) is an invite, the
 * friend's answer to the account's request and the end of a call are passed on; any other message the CM connection delivers shows the connection up.
 */
internal object VoiceEventDecoder {
    fun decode(envelope: CmResponse): EvmeNiaRealtimeEvent {
        if (envelope.emsg == CmResponse.SERVICE_METHOD && envelope.jobName?.substringBefore('#') == "VoiceChatClient.OneOnOneChatRequested") {
            val fields = envelope.fields().associateBy { it.number }
            val partner = fields[1]?.getFixed64String()
            val chat = fields[2]?.getFixed64String()
            if (partner != null && chat != null) return EvmeNiaRealtimeEvent.Invited(EvmeNiaIncomingRequest(partner, chat))
        }
        // The answer to the account's own request (the voice chat's id, the friend, whether it was taken) and a call's end.
        if (envelope.emsg == CmResponse.SERVICE_METHOD) {
            val fields = envelope.fields().associateBy { it.number }
            val chat = fields[1]?.getFixed64String()
            when (envelope.jobName?.substringBefore('#')) {
                "VoiceChatClient.OneOnOneChatRequestResponse" -> if (chat != null) return EvmeNiaRealtimeEvent.Answered(chat, fields[3]?.hasVarint() == true)
                "VoiceChatClient.VoiceChatEnded" -> if (chat != null) return EvmeNiaRealtimeEvent.Ended(chat)
            }
        }
        return EvmeNiaRealtimeEvent.Toggled(connected = true)
    }
}
