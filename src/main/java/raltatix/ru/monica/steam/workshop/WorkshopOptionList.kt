/*
 * Renders a row of three tabs and passes each tap to the view model. A tab is marked selected when
 * its index equals selectedOption. Every tap first passes false for selectFlag to setRetryFlag.
 * Only a tap on a tab other than the selected one changes anything else: tabs 0 and 1 reset the
 * current page and then set a new query copied from the current screen state, and the third tab
 * clears menuFlag's entry and resets the view model.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.R.string as AppStrings
import steam.workshop.ItemUpdateStatus
import steam.workshop.WorkshopViewModel

class WorkshopOptionList(
    private val selectedOption: Int,
    private val selectFlag: MutableState<Boolean>,
    private val viewModel: WorkshopViewModel,
    private val screenState: State<*>,
    private val menuFlag: MutableState<*>,
) {

    /**
     * The parameters carry the same values as the class fields, and the handler reads everything
     * from its arguments.
     */
    private fun onOptionSelected(
        idx: Int,
        selectedOption: Int,
        viewModel: WorkshopViewModel,
        selectFlag: MutableState<Boolean>,
        screenState: State<*>,
        menuFlag: MutableState<*>,
    ) {
        setRetryFlag(selectFlag, false)
        // Tapping the already selected tab only clears selectFlag. For example, with
        // selectedOption 1 and idx 1 the when block is skipped.
        if (idx != selectedOption) {
            when (idx) {
                0 -> {
                    viewModel.getCurrentPage().resetPage()
                    // copy keeps every other field of the current query, so only updatedOnly is
                    // switched off. The page is reset before the new query is set.
                    viewModel.setQuery(readUiState(screenState).query.copy(updatedOnly = false))
                }
                1 -> {
                    viewModel.getCurrentPage().resetPage()
                    // The same pattern as tab 0, except that it sets both the update status and
                    // updatedOnly.
                    viewModel.setQuery(readUiState(screenState).query.copy(updateStatus = ItemUpdateStatus.UPDATED, updatedOnly = true))
                }
                else -> {
                    // Any index other than 0 or 1, which here means the third tab, passes null for
                    // menuFlag to setSelectedEntry before calling resetAll.
                    setSelectedEntry(menuFlag, null)
                    viewModel.resetAll()
                }
            }
        }
    }

    @Composable
    fun renderOptions() {
        listOf(
            AppStrings.allTab,
            AppStrings.updatedTab,
            AppStrings.resetTab
        ).forEachIndexed { idx, stringId ->
            val isSelected = selectedOption == idx
            val colors = MaterialTheme.colorScheme
            Tab(
                selected = isSelected,
                onClick = {
                    onOptionSelected(
                        idx = idx,
                        selectedOption = selectedOption,
                        viewModel = viewModel,
                        selectFlag = selectFlag,
                        screenState = screenState,
                        menuFlag = menuFlag
                    )
                },
                text = {
                    Text(
                        text = stringResource(stringId),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                selectedContentColor = colors.a0(),
                unselectedContentColor = colors.T(),
            )
        }
    }

    @Composable
    operator fun invoke() {
        return renderOptions()
    }

}
