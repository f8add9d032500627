package app.voice

import app.error.CmResponse
import evmenia.EvmeNiaRealtimeEvent

/**
 * Reads the voice realtime stream's messages: any message the CM connection delivers shows the
 * connection up (the only voice event this app knows).
 */
internal object VoiceEventDecoder {
    fun decode(envelope: CmResponse): EvmeNiaRealtimeEvent = EvmeNiaRealtimeEvent.Toggled(connected = true)
}
