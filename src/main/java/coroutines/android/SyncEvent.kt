package coroutines.android

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * A MainDispatcher that runs its blocks on a Handler. [name] is what toString shows; with
 * [invokeImmediately] a block dispatched from the handler's own thread runs in place.
 */
class SyncEvent private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    override val immediate: SyncEvent =
        if (invokeImmediately) this else SyncEvent(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) {
            // The looper has quit: the block runs elsewhere rather than being lost.
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            Dispatchers.IO.dispatch(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        return DisposableHandle { handler.removeCallbacks(block) }
    }

    override fun toString(): String {
        val str = name ?: handler.toString()
        return if (invokeImmediately) "$str.immediate" else str
    }

    override fun equals(other: Any?): Boolean =
        other is SyncEvent && other.handler == handler && other.invokeImmediately == invokeImmediately

    override fun hashCode(): Int = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
