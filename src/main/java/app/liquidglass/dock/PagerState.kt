/*
 * Tracks a dock's selected page as a fractional position and exposes animated values for drawing
 * its indicator. Drag deltas from onDrag build up in a private position, with resistance and
 * overscroll limits, and are mirrored into positionAnimatable. onDragStopped picks a snap page and
 * animates to it through animateToPage. Three indicator animatables are raised when motion starts
 * and lowered once the position comes within a threshold of its target. A request counter makes
 * sure only the latest gesture's completion calls onIndexChanged; all work runs as jobs in the
 * supplied scope.
 */
package app.liquidglass.dock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

internal class PagerState(
    initialPage: Int,
    private val pageCount: Int,
    private val scope: CoroutineScope,
    private val onIndexChanged: (Int) -> Unit,
    useDefaultSprings: Boolean,
    private val dragSpec: LiquidGlassDockDragSpec = LiquidGlassDockDragSpec(),
) {
    /**
     * When useDefaultSprings is true, every spec below uses this 120 ms tween instead of a spring.
     */
    private val defaultSpring: AnimationSpec<Float> = tween(120)
    /**
     * The positional arguments are damping ratio, stiffness and visibility threshold, so a damping
     * of 1.0 moves to the page without overshoot.
     */
    private val flingSpring: AnimationSpec<Float> = if (useDefaultSprings) defaultSpring else spring(1.0f, 1000f, 0.001f)
    /**
     * A damping ratio of 0.5 lets the offset bounce as it settles.
     */
    private val settleSpring: AnimationSpec<Float> = if (useDefaultSprings) defaultSpring else spring(0.5f, 300f, 0.01f)
    private val velocitySpring: AnimationSpec<Float> = if (useDefaultSprings) defaultSpring else spring(1.0f, 1000f, 0.001f)
    private val scrollSpring: AnimationSpec<Float> = if (useDefaultSprings) defaultSpring else spring(0.6f, 250f, 0.001f)
    private val indicatorSpring: AnimationSpec<Float> = if (useDefaultSprings) defaultSpring else spring(0.7f, 250f, 0.001f)
    /**
     * The large 0.5 visibility threshold makes press and drag-release animations end early, well
     * before they fully reach their target.
     */
    private val fastSpring: AnimationSpec<Float> = if (!useDefaultSprings) spring(1.0f, 300f, 0.5f) else defaultSpring

    /**
     * The second argument is the visibility threshold; the position starts at the initial page.
     */
    private val positionAnimatable: Animatable<Float, AnimationVector1D> = Animatable(initialPage.toFloat(), 0.001f)
    private val offsetAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0.0f, 5.0f)
    private val velocityAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0.0f, 0.001f)
    /**
     * Rests at 1.0 and is raised to the value used in launchIndicatorJobs while motion is in
     * progress.
     */
    private val scrollAnimatable: Animatable<Float, AnimationVector1D> = Animatable(1.0f, 0.001f)
    private val settleAnimatable: Animatable<Float, AnimationVector1D> = Animatable(1.0f, 0.001f)
    /**
     * Adds up the raw drag deltas in pixels, read through settleValue, and springs back to 0 after
     * the drag ends.
     */
    private val snapAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0.0f)

    /**
     * The drag's own position, which may lie up to overscrollLimitItems beyond either end, while
     * positionAnimatable only receives the in-range part.
     */
    private var position: Float = initialPage.toFloat()
    private var scrollJob: Job? = null
    /**
     * Bumped by each new drag and by scrollToPage, so a completion callback captured earlier can
     * tell it is stale.
     */
    private var requestId: Int = 0
    private val velocityTracker: VelocityTracker = VelocityTracker()
    /**
     * Serializes the setup in animateToPage; a newer mutate cancels one that is still running.
     */
    private val mutex: MutatorMutex = MutatorMutex()

    private var settleJob: Job? = null
    private var indicatorJob: Job? = null
    private var flingJob: Job? = null

    private val offsetState: MutableFloatState = mutableFloatStateOf(0.0f)
    private val isDraggingState: MutableState<Boolean> = mutableStateOf(false)
    private var currentPageState by mutableIntStateOf(initialPage)

    private fun setDragging(value: Boolean) {
        this.isDraggingState.value = value
    }

    /**
     * Gives this function its own JVM name so it does not clash with the setter generated for the
     * delegated currentPageState property.
     */
    @JvmName("assignCurrentPageState")
    private fun setCurrentPageState(value: Int) {
        this.currentPageState = value
    }

    private fun setOffsetValue(value: Float) {
        this.offsetState.floatValue = value
    }

    private fun nextRequestId(): Int {
        return ++this.requestId
    }

    /**
     * Clears the tracker so samples from an earlier gesture do not skew the new one, then raises
     * all three indicator values as children of one job, so cancelling indicatorJob stops them
     * together.
     */
    private fun launchIndicatorJobs() {
        velocityTracker.resetTracking()
        this.indicatorJob?.cancel()
        this.indicatorJob = scope.launch {
            launch { velocityAnimatable.animateTo(1.0f, velocitySpring) }
            launch { scrollAnimatable.animateTo(1.3928572f, scrollSpring) }
            launch { settleAnimatable.animateTo(1.3928572f, indicatorSpring) }
        }
    }

    /**
     * Lowers the indicator values once the position has settled, with onSettled run just before
     * the lowering starts.
     */
    private fun launchIndicatorJobsThen(onSettled: (() -> Unit)? = null) {
        this.indicatorJob?.cancel()
        this.indicatorJob = scope.launch {
            // Waits one frame so a position animation launched just before has started and
            // targetValue shows its new target.
            awaitFrame()
            if (positionValue != targetValue) {
                // For 5 pages the threshold is 4 × 0.025 = 0.1; for a single page it would be 0,
                // so it is raised to 0.001.
                val threshold = ((pageCount - 1) * 0.025f).coerceAtLeast(0.001f)
                // Wait until the position comes close enough to its target.
                val thresholdFlow = ThresholdFlow(snapshotFlow { positionAnimatable.value }, this@PagerState, threshold)
                // snapshotFlow emits the current value and then each change; first() suspends
                // until a value lands within the threshold, or until this job is cancelled.
                thresholdFlow.first()
            }
            onSettled?.invoke()
            launch { velocityAnimatable.animateTo(0.0f, velocitySpring) }
            launch { scrollAnimatable.animateTo(1.0f, scrollSpring) }
            launch { settleAnimatable.animateTo(1.0f, indicatorSpring) }
        }
    }

    private fun animateToPage(targetPage: Float, onSettled: (() -> Unit)? = null) {
        scope.launch {
            mutex.mutate {
                launchIndicatorJobs()
                // For 3 pages, a target of 4.6 becomes 2.0 and -0.3 becomes 0.0.
                val targetIndex = targetPage.coerceIn(0.0f, (pageCount - 1).toFloat())
                setCurrentPageState(targetIndex.roundToInt().coerceIn(0, pageCount - 1))
                this@PagerState.settleJob?.cancel()
                this@PagerState.settleJob = launch {
                    positionAnimatable.animateTo(targetIndex, flingSpring)
                }

                // The offset only springs back to zero when a drag has left it away from zero.
                if (offsetValue != 0.0f) {
                    this@PagerState.scrollJob?.cancel()
                    this@PagerState.scrollJob = launch {
                        offsetAnimatable.animateTo(0.0f, settleSpring)
                    }
                }
                launchIndicatorJobsThen(onSettled)
            }
        }
    }

    /**
     * Records the passed value as an x sample with a wall-clock time and divides the tracked
     * velocity by the page span; for 5 pages it is divided by 4.
     */
    private fun animateVelocity(velocity: Float) {
        val pageSpan = (pageCount - 1).toFloat().coerceAtLeast(1.0f)
        velocityTracker.addPosition(System.currentTimeMillis(), Offset(velocity, 0.0f))
        val computedVelocity = velocityTracker.calculateVelocity().x / pageSpan
        // No explicit cancel is needed, because a new animateTo on the same Animatable cancels the
        // running one.
        this.scrollJob = scope.launch {
            offsetAnimatable.animateTo(computedVelocity, settleSpring)
        }
    }

    fun onDrag(delta: Float, pageSize: Float, velocity: Float = 0.0f) {
        if (pageSize <= 0.0f || pageCount <= 0) return
        // On the first move of a drag, pending settles and flings are stopped and the drag
        // continues from where the animated position currently is.
        if (!isDragging) {
            setDragging(true)
            nextRequestId()
            this@PagerState.settleJob?.cancel()
            this@PagerState.flingJob?.cancel()
            position = positionAnimatable.value
            setOffsetValue(0.0f)
            this@PagerState.scrollJob?.cancel()
            this@PagerState.scrollJob = scope.launch { offsetAnimatable.snapTo(0.0f) }
            launchIndicatorJobs()
        }

        setOffsetValue(velocity)
        // Beyond either end, overscrollResistance is used instead of baseResistance.
        val resistance = if (position < 0.0f || position > pageCount - 1) {
            dragSpec.overscrollResistance
        } else {
            dragSpec.baseResistance
        }

        // With position 1.0, delta 50, pageSize 200 and resistance 1, the position becomes 1.25;
        // it is then kept within overscrollLimitItems of both ends.
        position = (position + (delta / pageSize) * resistance)
            .coerceAtLeast(-dragSpec.overscrollLimitItems)
            .coerceAtMost((pageCount - 1) + dragSpec.overscrollLimitItems)

        // Clamps the drag position to real pages, so with 3 pages, -0.2 becomes 0 and 2.3 becomes
        // 2.
        val currentVelocity = position.coerceAtLeast(0.0f).coerceAtMost((pageCount - 1).toFloat())

        this.settleJob?.cancel()
        // The snap and the velocity update run in order inside one job, which the next drag event
        // replaces.
        this.settleJob = scope.launch {
            positionAnimatable.snapTo(currentVelocity)
            animateVelocity(currentVelocity)
        }

        this.flingJob?.cancel()
        this.flingJob = scope.launch {
            snapAnimatable.snapTo(snapAnimatable.value + delta)
        }
    }

    fun onDragStopped(velocity: Float, pageSize: Float) {
        if (pageSize <= 0.0f || pageCount <= 0) return
        setDragging(false)
        // If a new drag or scrollToPage bumps requestId before the settle finishes, the callback
        // below neither resets the offset nor reports the index.
        val nonNullRequestId = requestId
        setOffsetValue(velocity)
        // The snap page comes from LiquidGlassDockMotion.resolveTargetIndex, using the release
        // position, velocity, page size and count; animateToPage clamps it again.
        val snapTarget = LiquidGlassDockMotion.resolveTargetIndex(
            position, velocity, pageSize, pageCount, dragSpec
        )
        currentPageState = snapTarget
        position = snapTarget.toFloat()
        animateToPage(position) {
            if (nonNullRequestId == requestId) {
                setOffsetValue(0.0f)
                onIndexChanged(snapTarget)
            }
        }
        this.flingJob?.cancel()
        this.flingJob = scope.launch {
            snapAnimatable.animateTo(0.0f, fastSpring)
        }
    }

    /**
     * When scrolling stops during a drag, nothing happens here, because onDragStopped handles
     * settling.
     */
    fun setScrollInProgress(inProgress: Boolean) {
        if (inProgress) {
            launchIndicatorJobs()
        } else if (!isDragging) {
            launchIndicatorJobsThen()
        }
    }

    fun scrollToPage(page: Int) {
        // Programmatic scrolls are ignored while a finger is dragging.
        if (isDragging || pageCount <= 0) return
        val targetPage = page.coerceIn(0, pageCount - 1)
        // Scrolling to the current page does nothing if the position is already animating, or if
        // its value or target is within 0.005 of that page.
        if (targetPage == currentPage) {
            if (isPositionAnimating) return
            if (kotlin.math.abs(positionValue - targetPage.toFloat()) < 0.005f) return
            if (kotlin.math.abs(targetValue - targetPage.toFloat()) < 0.005f) return
        }
        // Bumping the id stops a pending drag-release callback from reporting its index; this path
        // passes no onSettled, so onIndexChanged is not called for it.
        nextRequestId()
        setCurrentPageState(targetPage)
        position = targetPage.toFloat()
        setOffsetValue(0.0f)
        animateToPage(position)
    }

    private val pressAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0.0f, 0.001f)
    private var pressJob: Job? = null

    /** 0 at rest, 1 while a dock item is held down. */
    val pressProgress: Float get() = pressAnimatable.value

    /** Animates [pressProgress] towards the pressed or released state. */
    fun setPressed(pressed: Boolean) {
        // Cancelling the previous job keeps a quick press and release from running two animations
        // at once.
        pressJob?.cancel()
        pressJob = scope.launch { pressAnimatable.animateTo(if (pressed) 1.0f else 0.0f, fastSpring) }
    }

    /** The first move of a drag, right after the touch slop. */
    fun dispatchRawDelta(delta: Float, pageSize: Float) = onDrag(delta, pageSize)

    /**
     * Despite its name, this returns the accumulated raw drag pixels held in snapAnimatable.
     */
    val settleValue: Float get() = snapAnimatable.value
    val velocityValue: Float get() = velocityAnimatable.value
    val currentPage: Int get() = currentPageState
    /**
     * When no animation is running, an Animatable's targetValue equals its current value.
     */
    val targetValue: Float get() = positionAnimatable.targetValue
    val positionValue: Float get() = positionAnimatable.value
    val isDragging: Boolean get() = isDraggingState.value
    val isPositionAnimating: Boolean get() = positionAnimatable.isRunning
    val offsetValue: Float get() = offsetAnimatable.value

    /**
     * Passes on only the position values that lie within threshold of the live animation target.
     */
    private class ThresholdFlow(private val source: Flow<Float>, private val state: PagerState, private val threshold: Float) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            source.collect(ThresholdCollector(collector, state, threshold))
        }
    }

    private class ThresholdCollector(private val downstream: FlowCollector<Float>, private val state: PagerState, private val threshold: Float) : FlowCollector<Float> {
        override suspend fun emit(value: Float) {
            // The target is read again on every emission, so a retargeted animation is compared
            // against its new target.
            if (abs(value - state.positionAnimatable.targetValue) < threshold) {
                downstream.emit(value)
            }
        }
    }
}
