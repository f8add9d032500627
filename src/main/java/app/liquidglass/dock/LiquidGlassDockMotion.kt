/*
 * Turns horizontal pointer gestures into drag and release calls on a remembered PagerState, and
 * picks a target index after a release. rememberLiquidGlassDockMotionState builds the state and
 * rebuilds it whenever the index, item count or reduce-motion flag changes. motionDragModifier
 * passes the over-slop delta first, then each move delta with the running velocity, and finally
 * one onDragStopped call per gesture. resolveTargetIndex projects the offset forward by a fling
 * and limits both the step size and the index range.
 */
package app.liquidglass.dock

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sign

@Composable
internal fun rememberLiquidGlassDockMotionState(
    currentIndex: Int,
    itemCount: Int,
    reduceMotion: Boolean,
    onDockItemTap: (Int) -> Unit,
): PagerState {
    val scope = rememberCoroutineScope()
    // Reading through rememberUpdatedState lets the remembered state call the newest tap callback
    // without being rebuilt when only the lambda changes.
    val currentOnIndexChanged by rememberUpdatedState(onDockItemTap)
    // pageCount is a key, so a changed page count rebuilds the state.
    return remember(currentIndex, itemCount, reduceMotion) {
        PagerState(
            pageCount = itemCount,
            initialPage = currentIndex,
            scope = scope,
            onIndexChanged = { currentOnIndexChanged(it) },
            useDefaultSprings = reduceMotion,
        )
    }
}

internal fun Modifier.motionDragModifier(
    motionState: PagerState,
    resistance: Float,
): Modifier = pointerInput(motionState, resistance) {
    awaitEachGesture {
        val velocityTracker = VelocityTracker()
        // requireUnconsumed = false starts tracking even if a child already consumed the down
        // event.
        val down = awaitFirstDown(requireUnconsumed = false)
        velocityTracker.resetTracking()
        velocityTracker.addPosition(down.uptimeMillis, down.position)

        val pointerId = down.id
        // A null result means the pointer lifted or the slop wait was cancelled, so the gesture
        // ends without any onDragStopped call.
        val afterSlop = awaitHorizontalTouchSlopOrCancellation(pointerId) { change, overSlop ->
            change.consume()
            motionState.dispatchRawDelta(overSlop, resistance)
        } ?: return@awaitEachGesture
        velocityTracker.addPosition(afterSlop.uptimeMillis, afterSlop.position)

        // Any exception thrown while dragging is swallowed, and the release is then reported with
        // zero velocity instead of the tracked one.
        val releaseCompleted = try {
            horizontalDrag(afterSlop.id) { change ->
                change.consume()
                velocityTracker.addPosition(change.uptimeMillis, change.position)
                val moveDelta = change.position.x - change.previousPosition.x
                motionState.onDrag(moveDelta, resistance, velocityTracker.calculateVelocity().x)
            }
            true
        } catch (e: Exception) {
            false
        }

        motionState.onDragStopped(
            velocity = if (releaseCompleted) velocityTracker.calculateVelocity().x else 0f,
            pageSize = resistance,
        )
    }
}

internal fun resolveTargetIndex(
    offset: Float,
    travel: Float,
    itemSize: Float,
    count: Int,
    dragSpec: LiquidGlassDockDragSpec,
): Int {
    if (count <= 0) return 0
    // Example: offset 2.4, travel 3000 and itemSize 300 give 2.4 + 10 × 0.2 = 4.4, so projected is
    // 4; current is 2, and a step of 2 exceeds maxStep 1, so the target is 3 before clamping to
    // count - 1.
    val projected = (offset + safeRatio(travel, itemSize) * dragSpec.flingProjectionTimeSeconds).roundToInt()
    val current = offset.roundToInt()
    // A maxReleaseStepCount of zero or less still allows one step.
    val maxStep = max(1, dragSpec.maxReleaseStepCount)
    // The projected index may move at most maxStep items away from the current one.
    val target = if (abs(projected - current) > maxStep) {
        current + (projected - current).sign * maxStep
    } else {
        projected
    }
    return target.coerceIn(0, count - 1)
}

/**
 * Returns 0 for a zero or negative denominator instead of dividing.
 */
internal fun safeRatio(numerator: Float, denominator: Float): Float {
    return if (denominator > 0f) numerator / denominator else 0f
}
