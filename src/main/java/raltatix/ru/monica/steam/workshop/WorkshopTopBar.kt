/*
 * Builds the action row of the workshop top bar from shared Compose state and a WorkshopViewModel.
 * A first icon button sets the editing flag. After it comes either a single back button or an
 * overflow button with a dropdown menu, depending on select mode, export availability and the page
 * shown. The dropdown's open state comes from menuFlag: the overflow button sets it to true, while
 * dismissal and every item click pass false before doing their own work. Which items appear, and
 * whether they are enabled, follows the screen state.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.l1_2
import steam.workshop.ComposableSingletons2
import steam.workshop.WorkshopViewModel

class WorkshopTopBar(
    private val editing: MutableState<Boolean>,
    private val isSelectMode: Boolean,
    private val onBack: () -> Unit,
    private val navEnabled: Boolean,
    private val exportState: State<*>,
    private val screenState: State<*>,
    private val menuFlag: MutableState<Boolean>,
    private val linkHandler: l1_2,
    private val viewModel: WorkshopViewModel,
    private val canShare: Boolean,
    private val selectFlag: MutableState<Boolean>,
) {

    @Composable
    fun renderTopBar(
        receiver: RowScope,
    ) {
        // This button is rendered in every mode. It only sets editing to true, and nothing here
        // sets it back.
        IconButton(
            onClick = { setExpandedFlag(editing, true) },
            content = ComposableSingletons2.getLambda2(),
        )
        // The double negation reduces to isSelectMode and export available, and && binds tighter
        // than ||. For example, with isSelectMode false, no selected file and nestedPage set, the
        // back button is shown. With isSelectMode false and a file selected, the menu is shown.
        if (!(!isSelectMode || !readExportState(exportState).isAvailable) || readUiState(screenState).selectedFile == null && readUiState(
                screenState
            ).nestedPage != null
        ) {
            // In select mode with export available, the button is disabled while the export status
            // is busy. Otherwise navEnabled decides, as on a nested page outside select mode.
            val isEnabled = if (readExportState(exportState).isAvailable && isSelectMode) !readExportState(
                exportState
            ).status.isBusy else navEnabled
            IconButton(
                onClick = onBack,
                enabled = isEnabled,
                content = ComposableSingletons2.getLambda3(),
            )
        } else {
            Box(
                propagateMinConstraints = false,
            ) {
                IconButton(
                    onClick = { setRetryFlag(menuFlag, true) },
                    content = ComposableSingletons2.getLambda4(),
                )
                val isExpanded = readRetryFlag(menuFlag)
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { setRetryFlag(menuFlag, false) },
                ) {
                    // A selected file gets a single item, which passes the file's link to
                    // linkHandler. Without a selected file, the list-level items are built
                    // instead.
                    if (readUiState(screenState).selectedFile != null) {
                        DropdownMenuItem(
                            text = ComposableSingletons2.getLambda5(),
                            onClick = {
                                setRetryFlag(menuFlag, false)
                                readUiState(screenState).selectedFile?.let { linkHandler.a(it.link) }
                            },
                            leadingIcon = ComposableSingletons2.getLambda6(),
                        )
                    } else {
                        // The item that calls setLoading is left out while the state is loading.
                        // It is disabled while a bulk task is running or when there are no items.
                        if (!readUiState(screenState).isLoading) {
                            val bulkTask = readUiState(screenState).bulkTask
                            val isRefreshEnabled =
                                !(bulkTask != null && bulkTask.isRunning) && readUiState(screenState).items
                                    .isNotEmpty()
                            DropdownMenuItem(
                                text = ComposableSingletons2.getLambda7(),
                                onClick = {
                                    setRetryFlag(menuFlag, false)
                                    viewModel.setLoading()
                                },
                                leadingIcon = ComposableSingletons2.getLambda8(),
                                enabled = isRefreshEnabled,
                            )
                        }
                        // These two items, one calling performBulkAction and one clearing the
                        // current page's error, appear only for a subscribed-only query. Both use
                        // canShare as their enabled flag.
                        if (readUiState(screenState).query.subscribedOnly) {
                            DropdownMenuItem(
                                text = ComposableSingletons2.getLambda9(),
                                onClick = {
                                    setRetryFlag(menuFlag, false)
                                    viewModel.performBulkAction()
                                },
                                leadingIcon = ComposableSingletons2.getLambda10(),
                                enabled = canShare,
                            )
                            DropdownMenuItem(
                                text = ComposableSingletons2.getLambda11(),
                                onClick = {
                                    setRetryFlag(menuFlag, false)
                                    viewModel.getCurrentPage().clearError()
                                },
                                leadingIcon = ComposableSingletons2.getLambda12(),
                                enabled = canShare,
                            )
                        }
                        // This uses the same running-bulk-task test as above but has no item
                        // check, so the item stays enabled on an empty list.
                        val bulkTask = readUiState(screenState).bulkTask
                        val isSelectEnabled = !(bulkTask != null && bulkTask.isRunning)
                        DropdownMenuItem(
                            text = ComposableSingletons2.getLambda13(),
                            onClick = {
                                setRetryFlag(menuFlag, false)
                                setSelectionFlag(selectFlag, true)
                            },
                            leadingIcon = ComposableSingletons2.getLambda14(),
                            enabled = isSelectEnabled,
                        )
                    }
                    // The divider and the final item are outside the branch, so the menu always
                    // ends with an item that calls onBack, enabled by navEnabled.
                    HorizontalDivider()
                    DropdownMenuItem(
                        text = ComposableSingletons2.getLambda15(),
                        onClick = {
                            setRetryFlag(menuFlag, false)
                            onBack.invoke()
                        },
                        leadingIcon = ComposableSingletons2.getLambda16(),
                        enabled = navEnabled,
                    )
                }
            }
        }
    }

    @Composable
    operator fun invoke(
        p1: RowScope,
    ) {
        return renderTopBar(p1)
    }

}
