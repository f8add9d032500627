/*
 * Runs one scroll request as a coroutine. It asks ListScroll.scrollToItemIfNeeded to bring index
 * into view on state, passing the room count, and completes with Unit.
 */
package app.binding

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import scroll.ListScroll

internal class ShowRoomsSuspend(
    private val state: LazyListState,
    private val rooms: List<*>,
    private val index: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // Each invoke builds a fresh copy through create, so every run starts with label 0.
        return (create(scope, completion) as ShowRoomsSuspend).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowRoomsSuspend(state, rooms, index, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label == 1) {
                throwOnFailure(result)
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            throwOnFailure(result)
            // Label moves to 1 before the call, so a resume after suspension takes the label-1
            // branch, rethrows any failure and returns Unit; any other label throws
            // IllegalStateException.
            label = 1
            if (ListScroll.scrollToItemIfNeeded(state, rooms.size, index, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
