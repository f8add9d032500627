package steam.voice

import kotlinx.coroutines.flow.FlowCollector
import evmenia.EvmeNiaRealtimeEvent

// Forwards each collected realtime event to the session controller.
private class RealtimeEventHandler(
    private val controller: EvmeNiaSessionController,
) : FlowCollector<EvmeNiaRealtimeEvent> {
    /**
     * Events are applied one at a time, in the order the flow emits them.
     */
    override suspend fun emit(value: EvmeNiaRealtimeEvent) {
        controller.applyRealtimeEvent(value)
    }
}
