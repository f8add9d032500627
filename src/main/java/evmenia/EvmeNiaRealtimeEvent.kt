package evmenia

/** What the voice realtime stream of an account reports. */
sealed interface EvmeNiaRealtimeEvent {
    /** The realtime connection went up ([connected] true) or down. */
    data class Toggled(val connected: Boolean) : EvmeNiaRealtimeEvent
}
