package freebie

/** Where a free-licence claim for a store game stands: running, done, or failed (with Steam's message). */
sealed interface FreebieState {
    data object Busy : FreebieState

    data object Done : FreebieState

    data class Failed(val message: String? = null) : FreebieState
}
