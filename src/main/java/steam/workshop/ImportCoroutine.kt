/*
 * Loads preset metadata by parsing the input text on the IO dispatcher and hands it to onLoaded. A
 * SyncException becomes a stored reason, and the loading flag is cleared in every case.
 */
package steam.workshop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ImportCoroutine(
    private val onLoaded: (PresetMeta) -> Unit,
    private val state: MutableState<String>,
    private val errorState: MutableState<Any?>,
    private val loadingFlag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            val meta = withContext(Dispatchers.IO) { ShareCoroutine(state)() }
            onLoaded(meta)
        } catch (e: SyncException) {
            writeProblemState(errorState, e.reason())
        } finally {
            writePreviewFlag(loadingFlag, false)
        }
    }
}
