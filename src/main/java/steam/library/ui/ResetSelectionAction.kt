/*
 * Suspending action that clears the shared selection state by setting it to null.
 */
package steam.library.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ResetSelectionAction<T>(private val selectionState: MutableState<T?>) {
    suspend operator fun invoke(scope: CoroutineScope) { selectionState.value = null }

}
