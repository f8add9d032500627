/*
 * Shows the source picker sheet and, when a source is picked, resets the screen's transient state
 * before asking the view model to load that source. The constructor keeps the shared state
 * holders, and render hands them to the sheet's callbacks. submitSource hides the picker, clears
 * the detail, list, selection and pending-error holders, then calls showRefreshing before
 * loadSource.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import steam.token.ui.ScreenState
import steam.viewmodel.SteamSessionViewModel
import raltatix.ru.monica.steam.data.DatabaseLocation

internal class SteamTokenScreenContent(
    private val entries: List<SteamTokenWorkspaceEntry>,
    private val dialogState: ButtonState,
    private val inputState: ButtonState,
    private val busyState: ButtonState,
    private val selectedIds: ButtonState,
    private val viewModel: SteamSessionViewModel,
    private val panelState: ButtonState,
    private val screenState: ScreenState,
    private val errorState: ButtonState,
) {
    @Composable
    fun render() {
        SourcePickerSheet(
            showPanel = isSourcePickerVisible(panelState),
            onDismiss = { onDismiss(panelState) },
            selectedSource = screenUiState(screenState).selectedSource(),
            entries = entries,
            onSourceSelected = { source ->
                submitSource(
                    viewModel = viewModel,
                    panelState = panelState,
                    dialogState = dialogState,
                    inputState = inputState,
                    busyState = busyState,
                    selectedIds = selectedIds,
                    errorState = errorState,
                    source = source,
                )
            },
        )
    }

    private fun onDismiss(panelState: ButtonState) {
        setSourcePickerVisible(panelState, false)
    }

    private fun submitSource(
        viewModel: SteamSessionViewModel,
        panelState: ButtonState,
        dialogState: ButtonState,
        inputState: ButtonState,
        busyState: ButtonState,
        selectedIds: ButtonState,
        errorState: ButtonState,
        source: DatabaseLocation,
    ) {
        // The old list, selection and error are cleared before the view model is asked to load, so
        // loadSource is reached only after every reset above has run.
        setSourcePickerVisible(panelState, false)
        resetDetailState(dialogState, inputState)
        setListItems(busyState, emptyList())
        setSelectedItem(selectedIds, null)
        setPendingError(errorState, null)
        viewModel.showRefreshing()
        viewModel.loadSource(source)
    }
}
