package steam.freebie.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.Account
import components.freebieLoadingCard
import freebie2.Freebie
import freebie2.FreebieFilter
import freebie2.FreebieSource
import freebie2.LoadError
import freebie2.SteamFreebieFilter
import freebie2.filter
import model.ScreenState
import steam.accounts.ui.SteamAccountViewModel
import app.R.string as AppStrings

/** The free-games page's names for the view model's state and a free game. */
typealias SteamFreebieUiState = ScreenState
typealias SteamFreebie = Freebie

/**
 * The free-games page: the games that are free on the store now (SteamAccountViewModel through FreebieService), for
 * the account chosen in its account sheet, with the list's filters; a card opens the game's store page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamFreebieScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel: SteamAccountViewModel = viewModel(factory = remember(context) { SteamAccountViewModel.createFactory(context) })
    val state = viewModel.uiState.collectAsState()
    val sheetState = remember { mutableStateOf(false) }
    val signInState = remember { mutableStateOf(false) }
    val open: (Freebie) -> Unit = { freebie ->
        val url = freebie.storeUrl.ifBlank { "https://store.steampowered.com/app/${freebie.appId}/" }
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(AppStrings.steam_freebie_title)) },
                navigationIcon = { ScreenBodyContent(onNavigateBack).renderScreenBody() },
                actions = { with(TopBarContent(viewModel, sheetState, state)) { renderTopBar() } },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            val items = state.value.source?.filter(state.value.filter).orEmpty()
            FreebieListContent(0.dp, state, viewModel.findSelectedAccount(), viewModel, items, open, open, signInState)
        }
    }
    if (sheetState.value) {
        AlertDialog(
            onDismissRequest = { sheetState.value = false },
            title = { Text(stringResource(AppStrings.steam_freebie_account)) },
            text = {
                Column {
                    // The repository's removeAccount makes the account the active one (SteamSessionRepository.selectAccount).
                    state.value.accounts.forEach { account ->
                        TextButton(onClick = { sheetState.value = false; viewModel.selectAccount(account.id) }) { Text(account.name) }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { sheetState.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    if (signInState.value) {
        AlertDialog(
            onDismissRequest = { signInState.value = false },
            text = { Text(stringResource(AppStrings.steam_freebie_sign_in)) },
            confirmButton = { TextButton(onClick = { signInState.value = false }) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}

// The list's rows: each builds the first commit's piece of that row and draws it.

@Composable
internal fun LazyItemScope.FilterBarItem(account: Account?, state: State<ScreenState>) = with(filterBarItem(account, state)) { renderFilterBar() }

@Composable
internal fun LazyItemScope.FilterSelectorItem(viewModel: SteamAccountViewModel, state: State<ScreenState>) =
    with(filterSelectorItem(viewModel, state)) { renderFilterSelector() }

@Composable
internal fun LazyItemScope.RefreshSourceItem(viewModel: SteamAccountViewModel) = with(refreshSourceItem(viewModel)) { renderRefreshButton() }

@Composable
internal fun LazyItemScope.NoticeItem(error: LoadError, viewModel: SteamAccountViewModel) = with(noticeItem(error, viewModel)) { renderNoticeItem() }

@Composable
internal fun LazyItemScope.EmptyStateHeaderItem(state: State<ScreenState>) = with(emptyStateHeaderItem(state)) { renderEmptyHeader() }

@Composable
internal fun LazyItemScope.LazyFreebieItemContent(
    freebie: Freebie,
    onItemSelected: (Freebie) -> Unit,
    account: Account?,
    onItemAction: (Freebie) -> Unit,
    state: State<ScreenState>,
    buttonState: MutableState<Boolean>,
) = with(freebieItem(freebie, onItemSelected, account, onItemAction, state, buttonState)) { renderLazyItem(0) }

private fun filterBarItem(account: Account?, state: State<ScreenState>) = FilterBarItem(account, state)
private fun filterSelectorItem(viewModel: SteamAccountViewModel, state: State<ScreenState>) = FilterSelectorItem(viewModel, state)
private fun refreshSourceItem(viewModel: SteamAccountViewModel) = RefreshSourceItem(viewModel)
private fun noticeItem(error: LoadError, viewModel: SteamAccountViewModel) = NoticeItem(error, viewModel)
private fun emptyStateHeaderItem(state: State<ScreenState>) = EmptyStateHeaderItem(state)
private fun freebieItem(freebie: Freebie, onItemSelected: (Freebie) -> Unit, account: Account?, onItemAction: (Freebie) -> Unit, state: State<ScreenState>, buttonState: MutableState<Boolean>) =
    LazyFreebieItemContent(listOf(freebie), { onItemSelected(freebie) }, account, { onItemAction(freebie) }, state, buttonState)

/** The notice over a list that is the cached copy while the fresh one loads or failed to. */
@Composable
internal fun CachedDataNotice() = Card(Modifier.fillMaxWidth(), content = SteamFreebieComposables.freebieLambda6)

@Composable
internal fun FreebieLoadingPlaceholder() = freebieLoadingCard()

@Composable
internal fun LazyItemScope.renderFreebieStatusText() = Text(stringResource(AppStrings.freebiesAvailable))

internal fun currentState(state: State<ScreenState>): ScreenState = state.value

internal fun ScreenState.source(): FreebieSource? = source

internal fun ScreenState.selectedFilter(): FreebieFilter = filter

internal fun ScreenState.isRefreshing(): Boolean = isRefreshing || isLoading

/** The accounts the account sheet offers, and the games whose ownership check runs. */
internal fun ScreenState.freebies(): List<Account> = accounts
internal fun ScreenState.pendingFreebies(): Set<Int> = isCheckingIds

/** The games refused to the account, those being checked, and each check's failure message. */
internal fun ScreenState.ownedIds(): Set<Int> = deniedAppIds
internal fun ScreenState.activeIds(): Set<Int> = isCheckingIds
internal fun ScreenState.positions(): Map<Int, String> = ownershipErrors

internal val ScreenState.showingCachedData: Boolean get() = isStale
internal val ScreenState.accountError: String? get() = statusMessage
internal val ScreenState.loadFailure: LoadError? get() = errorKind
internal val ScreenState.lastResult: FreebieSource? get() = source

internal fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/** The count of free games and the account they were checked for. */
@Composable
internal fun showOverviewCard(source: FreebieSource?, account: Account?) = Card(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(AppStrings.steam_freebie_count, source?.freebies?.size ?: 0), style = MaterialTheme.typography.titleMedium)
        Text(account?.name ?: stringResource(AppStrings.steam_freebie_signed_out), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
internal fun showFilterRow(selected: SteamFreebieFilter, onSelect: (SteamFreebieFilter) -> Unit) =
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FreebieFilter.entries.forEach { filter ->
            FilterChip(selected = filter == selected, onClick = { onSelect(filter) }, label = { FilterRowContent(filter).renderFilterRow() })
        }
    }

internal fun SteamFreebieFilter.filterLabelResOf(): Int = when (this) {
    FreebieFilter.ALL -> AppStrings.filter_all
    FreebieFilter.KEEP_FOREVER -> AppStrings.steam_freebie_label_keep_forever
    FreebieFilter.FREE_WEEKEND -> AppStrings.steam_freebie_label_temporary
    FreebieFilter.DLC -> AppStrings.steam_freebie_label_dlc
}

@Composable
internal fun LoadError.loadFailureMessageOf(): String = stringResource(
    when (this) {
        LoadError.SESSION_REQUIRED -> AppStrings.steam_freebie_error_session
        LoadError.RATE_LIMITED -> AppStrings.steam_freebie_error_rate_limited
        LoadError.NETWORK -> AppStrings.steam_freebie_error_network
        LoadError.INVALID_RESPONSE -> AppStrings.steam_freebie_error_response
    },
)

/** A message with a button that tries again. */
@Composable
internal fun showFailureCard(message: String, onRetry: () -> Unit) = Card(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(16.dp)) {
        Text(message, color = MaterialTheme.colorScheme.error)
        TextButton(onClick = onRetry, content = SteamFreebieComposables.freebieLambda7)
    }
}

@Composable
internal fun showEmptyCard(text: String) = Card(Modifier.fillMaxWidth()) {
    Text(text, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge)
}
