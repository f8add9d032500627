package steam.inventory.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.ui.pull.PullToSearchState
import java.util.Locale
import steam.inventory.InventoryItemStack
import steam.inventory.MarketListing
import steam.inventory.SteamInventoryGame
import steam.ui.EmptyState
import steam.viewmodel.SteamInventoryMarketUi

/** The accounts to switch between (the current one marked) and a refresh button. */
@Composable
private fun AccountBar(account: Account, accounts: List<Account>, onSwitchAccount: (Long) -> Unit, onRefresh: () -> Unit, loading: Boolean) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f).horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            accounts.forEach { other ->
                FilterChip(other.id == account.id, { if (other.id != account.id) onSwitchAccount(other.id) }, { Text(other.name) })
            }
        }
        IconButton(onClick = onRefresh, enabled = !loading) { Icon(Icons.Default.Refresh, stringResource(R.string.refresh)) }
    }
}

/** The bar of a selection: leave it, its size, and the action on the selected ones. */
@Composable
private fun SelectionBar(count: Int, onClear: () -> Unit, onSelectAll: (() -> Unit)?, actionLabel: String, onAction: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClear) { Icon(Icons.Default.Close, stringResource(R.string.cancel)) }
        Box(Modifier.weight(1f))
        if (onSelectAll != null) IconButton(onClick = onSelectAll) { Icon(Icons.Default.SelectAll, stringResource(R.string.select_all)) }
        Button(onClick = onAction, enabled = count > 0) { Text(actionLabel) }
    }
}

private fun formatCents(cents: Int): String = String.format(Locale.US, "%.2f", cents / 100.0)

/**
 * The INVENTORY tab: [account]'s items of the chosen game, stacked. A tap checks a stack for
 * selling, a long press opens it ([onInspect]); the checked marketable ones go to the sell sheet.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
internal fun SteamInventoryContent(
    account: Account,
    accounts: List<Account>,
    ui: SteamInventoryMarketUi,
    stacks: List<InventoryItemStack>,
    isSearching: Boolean,
    pullToSearchState: PullToSearchState,
    selectedKeys: Set<String>,
    onSwitchAccount: (Long) -> Unit,
    onSelectGame: (SteamInventoryGame) -> Unit,
    onRefresh: () -> Unit,
    onToggle: (InventoryItemStack) -> Unit,
    onClearSelection: () -> Unit,
    onSellSelected: () -> Unit,
    onInspect: (InventoryItemStack) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        AccountBar(account, accounts, onSwitchAccount, onRefresh, ui.isInventoryLoading)
        if (ui.games.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ui.games.forEach { game ->
                    val chosen = game.appId == ui.selectedGame?.appId && game.contextId == ui.selectedGame.contextId
                    FilterChip(chosen, { if (!chosen) onSelectGame(game) }, { Text(game.name) })
                }
            }
        }
        if (selectedKeys.isNotEmpty()) {
            SelectionBar(selectedKeys.size, onClearSelection, null, stringResource(R.string.steam_inventory_sell_selected, selectedKeys.size), onSellSelected)
        }
        when {
            ui.isInventoryLoading && stacks.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            ui.inventoryError != null && stacks.isEmpty() -> EmptyState(ui.inventoryError, Modifier.padding(24.dp))
            stacks.isEmpty() -> EmptyState(stringResource(if (isSearching) R.string.steam_codes_no_results else R.string.steam_inventory_empty), Modifier.padding(24.dp))
            else -> LazyColumn(Modifier.fillMaxSize().nestedScroll(pullToSearchState.nestedScrollConnection), contentPadding = PaddingValues(bottom = 16.dp)) {
                items(stacks, key = { it.item.classInstanceKey }) { stack ->
                    val key = stack.item.classInstanceKey
                    ListItem(
                        headlineContent = { Text(stack.item.name) },
                        supportingContent = { Text(stack.item.type) },
                        leadingContent = { Checkbox(key in selectedKeys, { onToggle(stack) }) },
                        trailingContent = { Text(stringResource(R.string.steam_inventory_amount, stack.totalAmount)) },
                        modifier = Modifier.combinedClickable(onClick = { onToggle(stack) }, onLongClick = { onInspect(stack) }),
                    )
                }
            }
        }
    }
}

/**
 * The MARKET tab: [account]'s own market listings with their price. Checked listings can be taken
 * off the market together ([onCancelSelected]).
 */
@Composable
internal fun SteamMarketContent(
    account: Account,
    accounts: List<Account>,
    ui: SteamInventoryMarketUi,
    listings: List<MarketListing>,
    isSearching: Boolean,
    pullToSearchState: PullToSearchState,
    selectedIds: Set<String>,
    onSwitchAccount: (Long) -> Unit,
    onRefresh: () -> Unit,
    onToggle: (MarketListing) -> Unit,
    onClearSelection: () -> Unit,
    onToggleAll: () -> Unit,
    onCancelSelected: (List<MarketListing>) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        AccountBar(account, accounts, onSwitchAccount, onRefresh, ui.isMarketLoading)
        if (selectedIds.isNotEmpty()) {
            SelectionBar(
                selectedIds.size, onClearSelection, onToggleAll,
                stringResource(R.string.steam_market_cancel_selected, selectedIds.size),
            ) { onCancelSelected(ui.listings.filter { it.listingId in selectedIds }) }
        }
        when {
            ui.isMarketLoading && listings.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            ui.marketError != null && listings.isEmpty() -> EmptyState(ui.marketError, Modifier.padding(24.dp))
            listings.isEmpty() -> EmptyState(stringResource(if (isSearching) R.string.steam_codes_no_results else R.string.steam_market_empty), Modifier.padding(24.dp))
            else -> LazyColumn(Modifier.fillMaxSize().nestedScroll(pullToSearchState.nestedScrollConnection), contentPadding = PaddingValues(bottom = 16.dp)) {
                items(listings, key = { it.listingId }) { listing ->
                    ListItem(
                        headlineContent = { Text(listing.name) },
                        supportingContent = { Text(formatCents(listing.totalPrice)) },
                        leadingContent = { Checkbox(listing.listingId in selectedIds, { onToggle(listing) }) },
                    )
                }
            }
        }
    }
}
