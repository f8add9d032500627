package app.ui.pull

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * A pull-to-search gesture as [rememberPullToSearchState] builds it. [offsetDp] is how far the
 * content is pulled down (in pixels); a list hands its scrolling through [nestedScrollConnection],
 * other content tracks drags with [trackPull].
 */
class PullToSearchState(
    val offsetDp: Float,
    val nestedScrollConnection: NestedScrollConnection,
    private val onVerticalDrag: (Float) -> Unit,
    private val searchAction: SearchTriggerAction,
    private val settleAnimation: () -> Unit,
) {
    /** The pull offset to move the content by, in pixels. */
    val contentOffset: Float get() = offsetDp

    fun onDrag(delta: Float) = onVerticalDrag(delta)

    /** For a drag's end: searches when pulled past the trigger distance, then springs back. */
    fun minValue(): () -> Unit = searchAction

    /** For a cancelled drag: springs back without searching. */
    fun maxValue(): () -> Unit = settleAnimation

    /** Follows vertical drags in [scope] until the pointer input is cancelled. */
    suspend fun trackPull(scope: PointerInputScope) {
        scope.detectVerticalDragGestures(
            onDragEnd = minValue(),
            onDragCancel = maxValue(),
            onVerticalDrag = { _, dragAmount -> onDrag(dragAmount) },
        )
    }
}

/** The release of a pull: the search if the pull went far enough, then the settle. */
class SearchTriggerAction(
    private val scope: CoroutineScope,
    private val enabled: Boolean,
    private val triggerDistance: Float,
    private val triggered: MutableState<Boolean>,
    private val offset: MutableFloatState,
    private val onSearch: State<() -> Unit>,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val hapticFired: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = startPullRelease(scope, enabled, triggerDistance, triggered, offset, onSearch, animatable, hapticFired)
}

/** How pull gestures resist the finger. */
internal object PullDamping {
    /** A downward drag of [delta] moves a pull at [current] by [delta] scaled by [dampingRatio]. */
    fun offset(current: Float, delta: Float, dampingRatio: Float): Float =
        (current + delta * dampingRatio).coerceAtLeast(0f)

    /** The pull grows ever slower as it nears [maxOffset], and never passes it. */
    fun resistedOffset(current: Float, delta: Float, maxOffset: Float): Float {
        if (maxOffset <= 0f) return 0f
        val resistance = (1f - current / maxOffset).coerceIn(0f, 1f)
        return (current + delta * resistance).coerceAtMost(maxOffset)
    }
}
