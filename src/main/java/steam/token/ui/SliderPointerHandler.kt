/*
 * Turns vertical drag gestures into PullToSearchState updates. Each drag delta is forwarded to
 * onDrag. When a drag ends or is cancelled, the callbacks returned by pullState's minValue and
 * maxValue run; both are read once each time the handler starts.
 */
package steam.token.ui

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.pull.PullToSearchState

internal class SliderPointerHandler(
    private val pullState: PullToSearchState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectVerticalDragGestures(
            onDragEnd = pullState.minValue(),
            onDragCancel = pullState.maxValue(),
            onVerticalDrag = { change, dragAmount -> handleDrag(pullState, change, dragAmount) },
        )
    }

    companion object {
        /**
         * dragAmount is the vertical distance in pixels moved since the last drag event and is
         * forwarded as it is.
         */
        private fun handleDrag(pullState: PullToSearchState, change: PointerInputChange, dragAmount: Float) {
            pullState.onDrag(dragAmount)
        }
    }
}
