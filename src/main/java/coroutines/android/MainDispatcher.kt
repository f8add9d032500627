/*
 * Sealed base for main-thread coroutine dispatchers that also support delays, whose immediate
 * variant keeps the same type.
 */
package coroutines.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : MainCoroutineDispatcher(), Delay {
    abstract override val immediate: MainDispatcher
}
