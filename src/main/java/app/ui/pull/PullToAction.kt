/*
 * Turns nested-scroll drags into a pull offset that can fire a callback once it passes a
 * threshold, then springs the offset back to zero. rememberPullToActionState keeps the offset, the
 * armed and refreshing flags and an Animatable, and returns them to callers as a
 * NestedScrollConnection plus two launchers in a handle. Downward drag leftovers grow the offset
 * through PullDamping.resistedOffset and onOffsetDelta, and upward pre-scroll shrinks it first. On
 * fling or release, triggerIfNeeded may call onTriggered, and animateRelease then returns the
 * offset to zero. launchSettle stops a running release when a new drag arrives, so the drag owns
 * the offset.
 */
package app.ui.pull

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import notifier.WorkshopNotifier
import notifier.rememberWorkshopNotifier

/**
 * The handle's isTriggered and offset are values read during composition, so changing the offset
 * state recomposes the caller and yields a fresh handle.
 */
@Composable
fun rememberPullToActionState(
    enabled: Boolean,
    triggerOffset: Float,
    maxOffset: Float,
    onTriggered: () -> Unit,
    canTrigger: () -> Boolean = { true },
): PullToActionStateHandle {
    // triggered holds the latest enabled value, so the remembered connection sees changes without
    // being rebuilt.
    val triggered = rememberUpdatedState(enabled)
    val scope = rememberCoroutineScope()
    // The single pulled distance shared by every callback; the animatable only mirrors it while a
    // release runs.
    val offset = remember { mutableFloatStateOf(0f) }
    val refreshing = remember { mutableStateOf(false) }
    val armed = remember { mutableStateOf(false) }
    val animatable = remember { Animatable(0f) }
    val getCanTrigger = rememberUpdatedState(canTrigger)
    val onRefresh = rememberUpdatedState(onTriggered)
    val notifier = rememberWorkshopNotifier()

    // Disabling mid-pull springs the offset back without firing, since animateRelease never calls
    // onTriggered.
    LaunchedEffect(enabled) {
        if (!enabled && readOffset(offset) > 0f) {
            animateRelease(animatable, offset, armed, refreshing)
        }
    }

    // Rebuilt only when the two distances change; every other input is read through updated or
    // remembered state.
    val connection = remember(triggerOffset, maxOffset) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling back up first shrinks the pulled offset.
                if (readOffset(offset) <= 0f || available.y >= 0f) return Offset.Zero
                // Stops any running release so its frames don't overwrite the offset set below.
                launchSettle(animatable, scope, offset)
                // With offset 30 and available.y -50, next is 0 and consumed is 30, so the child
                // still receives the remaining -20.
                val next = (readOffset(offset) + available.y).coerceAtLeast(0f)
                val consumed = readOffset(offset) - next
                onOffsetDelta(maxOffset, triggerOffset, notifier, offset, armed, next)
                return Offset(x = 0f, y = -consumed)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // canTrigger is read fresh on every call, so its answer can change between drags.
                if (!isTriggered(triggered) || !readCanTrigger(getCanTrigger)()) return Offset.Zero
                // Only downward leftovers from a user drag grow the offset; fling leftovers pass
                // through unconsumed.
                if (available.y <= 0f || source != NestedScrollSource.Drag) return Offset.Zero
                launchSettle(animatable, scope, offset)
                onOffsetDelta(
                    maxOffset,
                    triggerOffset,
                    notifier,
                    offset,
                    armed,
                    PullDamping.resistedOffset(readOffset(offset), available.y, maxOffset),
                )
                // Claims the whole downward leftover, so ancestors see none of it while pulling.
                return available
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                if (readOffset(offset) <= 0f) return Velocity.Zero
                // Returning available consumes the fling, so the content does not fling while the
                // indicator springs back.
                triggerIfNeeded(triggerOffset, triggered, refreshing, offset, onRefresh)
                animateRelease(animatable, offset, armed, refreshing)
                return available
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Catches a pull still showing after the child's own fling finished.
                if (readOffset(offset) > 0f) {
                    triggerIfNeeded(triggerOffset, triggered, refreshing, offset, onRefresh)
                    animateRelease(animatable, offset, armed, refreshing)
                }
                return Velocity.Zero
            }
        }
    }

    // onRelease may fire the callback before springing back, while onTrigger only springs back
    // (includeTrigger false).
    return PullToActionStateHandle(
        nestedScrollConnection = connection,
        onRelease = { launchRefresh(scope, offset, triggerOffset, triggered, refreshing, onRefresh, animatable, armed) },
        onTrigger = { launchTrigger(scope, offset, triggerOffset, triggered, refreshing, onRefresh, animatable, armed) },
        isTriggered = readOffset(offset) >= triggerOffset,
        offset = readOffset(offset),
    )
}

/**
 * The last argument is the new absolute offset, clamped to 0..maxOffset (a negative maxOffset
 * clamps to 0). With triggerOffset 80, moving from 70 to 90 while armed is false sets armed and
 * notifies once. Staying above 80 keeps armed without notifying again, and dropping below clears
 * it.
 */
private fun onOffsetDelta(
    maxOffset: Float,
    triggerOffset: Float,
    notifier: WorkshopNotifier,
    offset: MutableFloatState,
    armed: MutableState<Boolean>,
    delta: Float,
) {
    val previous = readOffset(offset)
    val updated = delta.coerceIn(0f, maxOffset.coerceAtLeast(0f))
    setOffset(offset, updated)
    if (previous < triggerOffset && updated >= triggerOffset && !isReleased(armed)) {
        setArmed(armed, true)
        notifier.onThresholdReached()
    } else if (updated < triggerOffset) {
        setArmed(armed, false)
    }
}

private suspend fun animateRelease(
    animatable: Animatable<Float, AnimationVector1D>,
    offset: MutableFloatState,
    armed: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
) {
    // Tiny offsets are reset directly instead of animated.
    if (readOffset(offset) <= 0.5f) {
        setOffset(offset, 0f)
        setArmed(armed, false)
        setRefreshing(refreshing, false)
        return
    }

    // A second call while a release runs returns at once and leaves the reset to the running one.
    if (animatable.isRunning) return

    // A damping ratio of 1 gives no overshoot, and syncOffset also clamps at zero.
    val guard = spring<Float>(dampingRatio = 1f, stiffness = 400f)
    // Starts the spring from wherever the drag left the offset, not from the animatable's last
    // value.
    animatable.snapTo(readOffset(offset))
    var settled = false
    try {
        animatable.animateTo(0f, guard) {
            syncOffset(offset, this)
        }
        settled = true
    } finally {
        // A release stopped by a new drag leaves the dragged offset and flags in place.
        if (settled || !currentCoroutineContext().isActive) {
            setOffset(offset, 0f)
            animatable.snapTo(0f)
            setArmed(armed, false)
            setRefreshing(refreshing, false)
        }
    }
}

/**
 * Fires only when enabled, not already refreshing, and at or past the threshold. Setting
 * refreshing before the callback stops a pre-fling and post-fling pair from calling it twice;
 * animateRelease clears the flag.
 */
private fun triggerIfNeeded(
    triggerOffset: Float,
    triggered: State<Boolean>,
    refreshing: MutableState<Boolean>,
    offset: MutableFloatState,
    onTriggered: State<() -> Unit>,
) {
    if (isTriggered(triggered) && !isArmed(refreshing) && readOffset(offset) >= triggerOffset) {
        setRefreshing(refreshing, true)
        readOnTriggered(onTriggered)()
    }
}

private fun launchTrigger(
    scope: CoroutineScope,
    offset: MutableFloatState,
    triggerOffset: Float,
    triggered: State<Boolean>,
    refreshing: MutableState<Boolean>,
    onTriggered: State<() -> Unit>,
    animatable: Animatable<Float, AnimationVector1D>,
    armed: MutableState<Boolean>,
) {
    launchOffsetAnimation(
        scope = scope,
        offset = offset,
        triggerOffset = triggerOffset,
        triggered = triggered,
        refreshing = refreshing,
        onTriggered = onTriggered,
        animatable = animatable,
        armed = armed,
        includeTrigger = false,
    )
}

private fun launchRefresh(
    scope: CoroutineScope,
    offset: MutableFloatState,
    triggerOffset: Float,
    triggered: State<Boolean>,
    refreshing: MutableState<Boolean>,
    onTriggered: State<() -> Unit>,
    animatable: Animatable<Float, AnimationVector1D>,
    armed: MutableState<Boolean>,
) {
    launchOffsetAnimation(
        scope = scope,
        offset = offset,
        triggerOffset = triggerOffset,
        triggered = triggered,
        refreshing = refreshing,
        onTriggered = onTriggered,
        animatable = animatable,
        armed = armed,
        includeTrigger = true,
    )
}

/**
 * A zero offset does nothing. Otherwise the work runs in the remembered scope so it can suspend
 * for the animation.
 */
private fun launchOffsetAnimation(
    scope: CoroutineScope,
    offset: MutableFloatState,
    triggerOffset: Float,
    triggered: State<Boolean>,
    refreshing: MutableState<Boolean>,
    onTriggered: State<() -> Unit>,
    animatable: Animatable<Float, AnimationVector1D>,
    armed: MutableState<Boolean>,
    includeTrigger: Boolean,
) {
    if (readOffset(offset) <= 0f) return
    scope.launch {
        if (includeTrigger) triggerIfNeeded(triggerOffset, triggered, refreshing, offset, onTriggered)
        animateRelease(animatable, offset, armed, refreshing)
    }
}

/**
 * Reads the offset inside the coroutine, so the snap uses its value when the coroutine runs, not
 * when it was launched.
 */
private fun launchSettle(
    animatable: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    offset: MutableFloatState,
) {
    if (!animatable.isRunning) return
    scope.launch {
        animatable.stop()
        animatable.snapTo(readOffset(offset))
    }
}

private fun syncOffset(
    offset: MutableFloatState,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    // Spring frames never push the offset below zero.
    setOffset(offset, animatable.value.coerceAtLeast(0f))
}

/**
 * These accessors touch only the state passed in. For example, triggerIfNeeded passes refreshing
 * to isArmed, and onOffsetDelta passes armed to isReleased.
 */
private fun readOnTriggered(state: State<() -> Unit>): () -> Unit = state.value

private fun readCanTrigger(state: State<() -> Boolean>): () -> Boolean = state.value

private fun isTriggered(state: State<Boolean>): Boolean = state.value

private fun readOffset(state: MutableFloatState): Float = state.floatValue

private fun setOffset(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun setArmed(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isArmed(state: MutableState<Boolean>): Boolean = state.value

private fun isReleased(state: MutableState<Boolean>): Boolean = state.value

private fun setRefreshing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
