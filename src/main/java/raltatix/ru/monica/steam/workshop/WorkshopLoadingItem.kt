/*
 * List item showing a loading message, chosen by whether LoadPolicy treats the current query as a
 * scan.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import steam.workshop.LoadPolicy

@Composable
internal fun LazyItemScope.WorkshopLoadingItem(state: State<*>) {
    val uiState = state.readUiState()
    val text = if (LoadPolicy.isScanning(uiState.query)) {
        // The scanned count fills the workshopScanning format argument. The item reads the state
        // value while composing, so it recomposes and the text follows the count as it changes.
        stringResource(AppStrings.workshopScanning, uiState.scanned)
    } else {
        stringResource(AppStrings.workshopLoading)
    }
    WorkshopLoading(text)
}
