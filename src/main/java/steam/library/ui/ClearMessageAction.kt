/*
 * Suspending action that clears a shared message state by setting it to null.
 */
package steam.library.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ClearMessageAction<T>(private val messageState: MutableState<T?>) {
    suspend operator fun invoke(scope: CoroutineScope) { messageState.value = null }

}
