package app.ui.pull

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import base.Action

/**
 * Private callbacks are hidden from callers but still count in equals and copy.
 */
data class PullToActionStateHandle(
    val currentOffset: Float,
    val isArmed: Boolean,
    val nestedScrollConnection: NestedScrollConnection,
    private val onDragEnd: Action,
    private val onDragCancel: Action
)
