/*
 * Turns overscroll and drags past the top of scrolling content into a pull offset. It gives a
 * haptic tick when that offset crosses a trigger distance, calls a search callback on release, and
 * animates the offset back to zero. rememberPullToSearchState holds the shared state (offset,
 * haptic flag, trigger flag and an Animatable) and hands it to a NestedScrollConnection and a drag
 * lambda. Scroll and drag deltas go through updateOffsetWithHaptic, while flings and releases go
 * through triggerSearchIfReached and then runSettleAnimation, which clears both flags when it
 * finishes. A new scroll or drag stops a running settle so the offset follows the finger again.
 */
package app.ui.pull

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import haptic.HapticFeedbackHelper
import haptic.rememberHapticFeedbackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the trigger-then-settle sequence in scope and returns at once, so non-suspending code
 * such as a release handler can call it.
 */
fun startPullRelease(scope: CoroutineScope, enabled: Boolean, triggerDistance: Float, triggered: MutableState<Boolean>, offset: MutableFloatState, onSearch: State<() -> Unit>, animatable: Animatable<Float, AnimationVector1D>, hapticFired: MutableState<Boolean>) {
    launchTriggerAndSettle(scope, enabled, triggerDistance, triggered, offset, onSearch, animatable, hapticFired)
}

/**
 * Suspends until the offset reaches zero, or returns at once if a settle is already running or the
 * offset is at most 0.5.
 */
suspend fun settleAnimation(animatable: Animatable<Float, AnimationVector1D>, offset: MutableFloatState, hapticFired: MutableState<Boolean>, triggered: MutableState<Boolean>) {
    runSettleAnimation(animatable, offset, hapticFired, triggered)
}

/**
 * Only stops a settle that is already running; it never starts one.
 */
fun settleOnRelease(animatable: Animatable<Float, AnimationVector1D>, scope: CoroutineScope, offset: MutableFloatState) {
    settleIfNeeded(animatable, scope, offset)
}

fun offsetValue(offset: MutableFloatState): Float {
    return getOffset(offset)
}

/**
 * Negative deltas move the offset toward zero; positive ones grow it with damping.
 */
fun onVerticalDrag(dampingRatio: Float, animatable: Animatable<Float, AnimationVector1D>, scope: CoroutineScope, offset: MutableFloatState, triggerDistance: Float, haptic: HapticFeedbackHelper, hapticFired: MutableState<Boolean>, delta: Float) {
    applyDrag(dampingRatio, animatable, scope, offset, triggerDistance, haptic, hapticFired, delta)
}

fun triggerSearch(enabled: Boolean, triggerDistance: Float, triggered: MutableState<Boolean>, offset: MutableFloatState, onSearch: State<() -> Unit>) {
    triggerSearchIfReached(enabled, triggerDistance, triggered, offset, onSearch)
}

fun updateOffset(triggerDistance: Float, haptic: HapticFeedbackHelper, offset: MutableFloatState, hapticFired: MutableState<Boolean>, newOffset: Float) {
    updateOffsetWithHaptic(triggerDistance, haptic, offset, hapticFired, newOffset)
}

@Composable
fun rememberPullToSearchState(enabled: Boolean, triggerDistance: Float, dampingRatio: Float, onSearchTriggered: () -> Unit): PullToSearchState {
    // Every coroutine launched here runs in this scope, so settles and stops are cancelled when
    // the composable leaves composition.
    val scope = rememberCoroutineScope()
    val haptic = rememberHapticFeedbackHelper()
    // offset is the value the UI reads; the Animatable only drives it while a settle runs.
    val offset = remember { mutableFloatStateOf(0f) }
    val hapticFired = remember { mutableStateOf(false) }
    val triggered = remember { mutableStateOf(false) }
    // Lets remembered lambdas and the connection always call the newest callback without being
    // rebuilt when the caller passes a new one.
    val onSearch = rememberUpdatedState(newValue = onSearchTriggered)
    val animatable = remember { Animatable(initialValue = 0f) }
    val action = remember(scope, enabled, triggerDistance, onSearch, animatable) { SearchTriggerAction(scope, enabled, triggerDistance, triggered, offset, onSearch, animatable, hapticFired) }
    val settle = remember(scope, animatable) { { launchSettleAnimation(scope, animatable, offset, hapticFired, triggered); Unit } }
    // Runs again whenever enabled changes; turning it on clears any leftover pull by settling it.
    LaunchedEffect(key1 = enabled) {
        if (enabled) {
            settleAnimation(animatable, offset, hapticFired, triggered)
        }
    }
    val connection = remember(enabled, triggerDistance, dampingRatio) { object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // Scrolling back up first shrinks an open pull offset before the content scrolls
            if (getOffset(offset) > 0f && available.y < 0f) {
                settleOnRelease(animatable, scope, offset)
                // Example: offset 30 and available.y -50 give newOffset 0 and consumed 30, so -30
                // is returned and the remaining -20 scrolls the content.
                val newOffset = (getOffset(offset) + available.y).coerceAtLeast(minimumValue = 0f)
                val consumed = getOffset(offset) - newOffset
                updateOffset(triggerDistance, haptic, offset, hapticFired, newOffset)
                return Offset(x = 0f, y = -consumed)
            }
            return Offset.Zero
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            // Overscroll at the top from user input turns into a damped pull
            if (available.y > 0f && source == NestedScrollSource.UserInput) {
                settleOnRelease(animatable, scope, offset)
                // The new offset comes from PullDamping.offset, using the current offset, the
                // leftover delta and dampingRatio.
                val newOffset = PullDamping.offset(getOffset(offset), available.y, dampingRatio)
                updateOffset(triggerDistance, haptic, offset, hapticFired, newOffset)
                // Returning all of available means the pull absorbs the whole overscroll and
                // leaves none for parents.
                return available
            }
            return Offset.Zero
        }

        /**
         * Runs at the start of every fling, even with no pull; both helpers return early below
         * their thresholds. It returns zero so the content still receives the full fling velocity.
         */
        override suspend fun onPreFling(available: Velocity): Velocity {
            triggerSearch(enabled, triggerDistance, triggered, offset, onSearch)
            settleAnimation(animatable, offset, hapticFired, triggered)
            return Velocity.Zero
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // Repeats trigger and settle only while some offset remains; if onPreFling already
            // settled it, the offset here is 0.
            if (getOffset(offset) > 0f) {
                triggerSearch(enabled, triggerDistance, triggered, offset, onSearch)
                settleAnimation(animatable, offset, hapticFired, triggered)
            }
            return Velocity.Zero
        }
    }
    }
    // offsetDp reads offset during composition, so the caller recomposes on each offset change.
    // The drag lambda is remembered on its keys to keep its identity stable between frames.
    return PullToSearchState(offsetDp = offsetValue(offset), nestedScrollConnection = connection, onVerticalDrag = remember(animatable, scope, triggerDistance, haptic, dampingRatio) { { delta: Float -> onVerticalDrag(dampingRatio, animatable, scope, offset, triggerDistance, haptic, hapticFired, delta); Unit } }, searchAction = action, settleAnimation = settle)
}

/**
 * Animates the current offset to zero and then clears the haptic and trigger flags, so the next
 * pull can fire both again.
 */
private suspend fun runSettleAnimation(animatable: Animatable<Float, AnimationVector1D>, offset: MutableFloatState, hapticFired: MutableState<Boolean>, triggered: MutableState<Boolean>) {
    // Tiny offsets are dropped without animating
    if (getOffset(offset) <= 0.5f) {
        setOffset(offset, 0f)
        return
    }
    // A settle already in progress owns the offset, and starting a second one would compete with
    // it.
    if (animatable.isRunning) {
        return
    }
    // Starts the animation from where the drag left the offset, not from the Animatable's last
    // value.
    animatable.snapTo(getOffset(offset))
    try {
        // Each frame copies the animated value into offset. Example: from 120 the offset falls to
        // 0 over 140 ms.
        animatable.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 140, delayMillis = 0, easing = FastOutSlowInEasing)) { onAnimateTo(offset, this) }
    } catch (e: Throwable) {
        // Reset the pull state even if the animation is cancelled
        setOffset(offset, 0f)
        animatable.snapTo(0f)
        setHapticFired(hapticFired, false)
        setTriggered(triggered, false)
        // Rethrowing lets cancellation keep propagating to the caller.
        throw e
    }
    setOffset(offset, 0f)
    animatable.snapTo(0f)
    setHapticFired(hapticFired, false)
    setTriggered(triggered, false)
}

private fun onAnimateTo(offset: MutableFloatState, animatable: Animatable<Float, AnimationVector1D>) {
    setOffset(offset, animatable.value)
}

/**
 * Launching lets non-suspending scroll and drag callbacks stop the animation.
 */
private fun settleIfNeeded(animatable: Animatable<Float, AnimationVector1D>, scope: CoroutineScope, offset: MutableFloatState) {
    if (!animatable.isRunning) {
        return
    }
    // Stop a running settle animation and keep the current offset
    scope.launch {
        animatable.stop()
        animatable.snapTo(getOffset(offset))
    }
}

/**
 * Reads the State at call time, so it returns the callback from the latest composition.
 */
private fun getSearchCallback(onSearch: State<() -> Unit>): () -> Unit {
    return onSearch.value
}

private fun launchTriggerAndSettle(scope: CoroutineScope, enabled: Boolean, triggerDistance: Float, triggered: MutableState<Boolean>, offset: MutableFloatState, onSearch: State<() -> Unit>, animatable: Animatable<Float, AnimationVector1D>, hapticFired: MutableState<Boolean>) {
    scope.launch {
        triggerSearch(enabled, triggerDistance, triggered, offset, onSearch)
        settleAnimation(animatable, offset, hapticFired, triggered)
    }
}

/**
 * Fire-and-forget form of settleAnimation for callers outside a coroutine.
 */
private fun launchSettleAnimation(scope: CoroutineScope, animatable: Animatable<Float, AnimationVector1D>, offset: MutableFloatState, hapticFired: MutableState<Boolean>, triggered: MutableState<Boolean>) {
    scope.launch {
        settleAnimation(animatable, offset, hapticFired, triggered)
    }
}

private fun getOffset(offset: MutableFloatState): Float {
    return offset.floatValue
}

private fun setOffset(offset: MutableFloatState, value: Float) {
    offset.floatValue = value
}

private fun isHapticFired(hapticFired: MutableState<Boolean>): Boolean {
    return hapticFired.value
}

private fun setHapticFired(hapticFired: MutableState<Boolean>, value: Boolean) {
    hapticFired.value = value
}

private fun isTriggered(triggered: MutableState<Boolean>): Boolean {
    return triggered.value
}

private fun setTriggered(triggered: MutableState<Boolean>, value: Boolean) {
    triggered.value = value
}

private fun applyDrag(dampingRatio: Float, animatable: Animatable<Float, AnimationVector1D>, scope: CoroutineScope, offset: MutableFloatState, triggerDistance: Float, haptic: HapticFeedbackHelper, hapticFired: MutableState<Boolean>, delta: Float) {
    // Stops a running settle first so the offset tracks the finger; a delta of exactly zero
    // changes nothing.
    settleIfNeeded(animatable, scope, offset)
    // Upward drags shrink the offset directly, downward drags are damped
    if (delta < 0f) {
        // Clamped at zero: offset 10 with delta -25 gives 0, never a negative value.
        val newOffset = (getOffset(offset) + delta).coerceAtLeast(minimumValue = 0f)
        updateOffsetWithHaptic(triggerDistance, haptic, offset, hapticFired, newOffset)
    } else if (delta != 0f) {
        val newOffset = PullDamping.offset(getOffset(offset), delta, dampingRatio)
        updateOffsetWithHaptic(triggerDistance, haptic, offset, hapticFired, newOffset)
    }
}

/**
 * triggered stays true until a settle finishes, so several flings in one pull call the search
 * callback only once. The offset must reach triggerDistance: with 100, an offset of 99.9 does not
 * fire.
 */
private fun triggerSearchIfReached(enabled: Boolean, triggerDistance: Float, triggered: MutableState<Boolean>, offset: MutableFloatState, onSearch: State<() -> Unit>) {
    if (!enabled && !isTriggered(triggered) && getOffset(offset) >= triggerDistance) {
        setTriggered(triggered, true)
        getSearchCallback(onSearch).invoke()
    }
}

private fun updateOffsetWithHaptic(triggerDistance: Float, haptic: HapticFeedbackHelper, offset: MutableFloatState, hapticFired: MutableState<Boolean>, newOffset: Float) {
    // previous is needed to detect the upward crossing, not just being past the threshold.
    val previous = getOffset(offset)
    setOffset(offset, newOffset)
    // Haptic feedback fires once when the offset crosses the trigger distance
    if (previous < triggerDistance && getOffset(offset) >= triggerDistance) {
        if (!isHapticFired(hapticFired)) {
            setHapticFired(hapticFired, true)
            haptic.performThresholdFeedback()
        }
    } else if (getOffset(offset) < triggerDistance) {
        // Dropping below the trigger distance re-arms the tick. Example with 100: 90 to 105 ticks,
        // 105 to 120 does nothing, 120 to 95 re-arms, and 95 to 101 ticks again.
        setHapticFired(hapticFired, false)
    }
}
