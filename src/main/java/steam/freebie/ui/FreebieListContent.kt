/*
 * Renders the Steam freebie list as one lazy column whose rows follow the UI state: a fixed
 * header, an optional cached-data notice, the filter selector, optional account-error and
 * load-failure rows, then three loading placeholders, an empty-state header or one row per
 * freebie. Each branch reads state.value while composing, so a change to that state recomposes the
 * list and can swap which rows appear.
 */
package steam.freebie.ui

import app.account.Account
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState as a1_2
import steam.accounts.ui.SteamAccountViewModel

@Composable
internal fun FreebieListContent(
    extraBottomPadding: Dp,
    state: State<SteamFreebieUiState>,
    account: Account?,
    viewModel: SteamAccountViewModel,
    items: List<SteamFreebie>,
    onItemSelected: (SteamFreebie) -> Unit,
    onItemAction: (SteamFreebie) -> Unit,
    buttonState: a1_2<Boolean>,
) {
    // The bottom padding is the caller's extra padding plus 20dp, so an extraBottomPadding of 56dp
    // gives 76dp below the last row.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = extraBottomPadding + 20.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Fixed string keys let each row keep its identity while optional rows before it appear or
        // disappear.
        item(key = "overview") {
            FilterBarItem(
                account = account,
                state = state,
            )
        }
        if (state.value.showingCachedData) {
            item(key = "cached") {
                CachedDataNotice()
            }
        }
        item(key = "filters") {
            FilterSelectorItem(
                viewModel = viewModel,
                state = state,
            )
        }
        if (!state.value.accountError.isNullOrBlank()) {
            item(key = "account_error") {
                RefreshSourceItem(viewModel = viewModel)
            }
        }
        state.value.loadFailure?.let { error ->
            item(key = "load_failure") {
                NoticeItem(error = error, viewModel = viewModel)
            }
        }
        // Placeholders show only on a first load; a reload that already has a lastResult falls
        // through to the item branch.
        if (state.value.isLoading && state.value.lastResult == null) {
            // Placeholder rows while nothing has been loaded yet.
            items(
                count = 3,
                key = { index -> "loading_$index" },
            ) {
                FreebieLoadingPlaceholder()
            }
        } else if (items.isEmpty() && state.value.loadFailure == null) {
            // The empty state is skipped when a load failure exists, so a failed load with no
            // items shows just the failure row.
            item(key = "empty") {
                EmptyStateHeaderItem(state = state)
            }
        } else {
            // Keys come from appId, so each appId must be unique, since LazyColumn rejects
            // duplicate keys.
            items(
                items = items,
                key = { it.appId },
            ) { freebie ->
                LazyFreebieItemContent(
                    freebie = freebie,
                    onItemSelected = onItemSelected,
                    account = account,
                    onItemAction = onItemAction,
                    state = state,
                    buttonState = buttonState,
                )
            }
        }
    }
}
