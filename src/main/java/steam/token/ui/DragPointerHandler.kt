/*
 * Feeds vertical drag gestures into a PullToSearchState. Each drag delta goes to onDrag. Drag end
 * and drag cancel use the callbacks that pullState returns from minValue and maxValue, which are
 * fetched once each time the handler starts.
 */
package steam.token.ui

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.pull.PullToSearchState

internal class DragPointerHandler(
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
         * dragAmount is the vertical movement in pixels since the previous drag event, passed
         * through unchanged.
         */
        private fun handleDrag(pullState: PullToSearchState, change: PointerInputChange, dragAmount: Float) {
            pullState.onDrag(dragAmount)
        }
    }
}
