/*
 * Shows one workshop preset entry whose look follows an async load for the given id: loading text
 * while it runs, a retry button on failure, a clickable card when it yields true, and nothing when
 * it yields false. The load runs inside produceState, keyed on the id and a retry counter.
 * Clicking retry bumps the counter, which restarts the load with the same loader.
 */
package steam.workshop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.coroutines.cancellation.CancellationException
import app.R.string as AppStrings

@Composable
fun SteamWorkshopEntry(
    id: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on id, so the retry counter starts again at 0 whenever a different id is shown.
    val refresh = remember(id) { mutableIntStateOf(0) }
    val loader = remember { PresetLoader() }
    // Any change in id or in the counter value cancels the running producer and starts a new one;
    // for example, the counter going from 0 to 1 reloads the same id.
    val result = produceState<Result<Boolean>?>(null, id, readCount(refresh)) {
        // Cleared first so a retry shows the loading text again instead of the old failure.
        value = null
        value = try {
            Result.success(loader.load(id))
        } catch (e: CancellationException) {
            // Rethrown so that a producer cancelled by a key change just stops and is not shown as
            // a failed load.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    when (val box = getPresetResult(result)) {
        null ->
            Text(
                text = stringResource(AppStrings.workshopLoading),
                modifier = modifier.padding(16.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        else -> {
            // A success always holds a non-null Boolean, so null here can only come from a
            // failure.
            val v = box.getOrNull()
            // A failed load offers a retry; a result of false shows nothing.
            if (v == null) {
                // Clicking bumps the counter, which changes a produceState key and reruns the
                // load.
                TextButton(
                    onClick = { incrementCount(refresh) },
                    modifier = modifier
                ) { SteamWorkshopEntrySingletons.buttonLabel(this) }
            } else if (v) {
                ElevatedCard(
                    onClick = onClick,
                    modifier = modifier.fillMaxWidth()
                ) { SteamWorkshopEntrySingletons.cardContent(this) }
            }
        }
    }
}

/**
 * Reading intValue during composition subscribes the composable to later writes.
 */
private fun readCount(state: MutableIntState): Int = state.intValue

private fun writeCount(
    state: MutableIntState,
    value: Int
) {
    state.intValue = value
}

private fun getPresetResult(state: State<Result<Boolean>?>): Result<Boolean>? = state.value

/**
 * Read then write back one higher, for example 2 becomes 3.
 */
private fun incrementCount(state: MutableIntState) {
    writeCount(state, readCount(state) + 1)
}
