package app.ui.pull

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Private callbacks are hidden from callers but still count in equals and copy.
 */
data class PullToActionStateHandle(
    val currentOffset: Float,
    val isArmed: Boolean,
    val nestedScrollConnection: NestedScrollConnection,
    private val onDragEnd: Action,
    private val onDragCancel: Action
) {
    /** The handle under the names its builder passes: release, cancel, armed and offset. */
    constructor(
        nestedScrollConnection: NestedScrollConnection,
        onRelease: Action,
        onTrigger: Action,
        isTriggered: Boolean,
        offset: Float,
    ) : this(offset, isTriggered, nestedScrollConnection, onRelease, onTrigger)
}

/** A callback without arguments or result. */
typealias Action = () -> Unit
