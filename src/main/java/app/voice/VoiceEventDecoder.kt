package app.voice

import app.error.CmResponse
import evmenia.EvmeNiaIncomingRequest
import evmenia.EvmeNiaRealtimeEvent

/**
 * Reads the voice realtime stream's messages: a friend's request for a one-on-one voice chat
 * (VoiceChatClient.OneOnOneChatRequested: the friend's SteamID, the voice chat's id) is an invite; any
 * other message the CM connection delivers shows the connection up.
 */
internal object VoiceEventDecoder {
    fun decode(envelope: CmResponse): EvmeNiaRealtimeEvent {
        if (envelope.emsg == CmResponse.SERVICE_METHOD && envelope.jobName?.substringBefore('#') == "VoiceChatClient.OneOnOneChatRequested") {
            val fields = envelope.fields().associateBy { it.number }
            val partner = fields[1]?.getFixed64String()
            val chat = fields[2]?.getFixed64String()
            if (partner != null && chat != null) return EvmeNiaRealtimeEvent.Invited(EvmeNiaIncomingRequest(partner, chat))
        }
        return EvmeNiaRealtimeEvent.Toggled(connected = true)
    }
}
