package steam.trade.ui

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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.ui.pull.PullToSearchState
import steam.trade.SteamTradeOffer
import steam.trade.TradeOfferItem
import steam.trade.buildKey
import steam.ui.EmptyState
import steam.viewmodel.SteamTradeOffersUi

/** One side of an offer: its heading and the items, "name ×amount" for a stack. */
@Composable
private fun OfferItems(title: String, items: List<TradeOfferItem>) {
    Text(title, style = MaterialTheme.typography.labelLarge)
    if (items.isEmpty()) {
        Text(stringResource(R.string.steam_trade_offer_no_items), style = MaterialTheme.typography.bodySmall)
    }
    items.forEach { item ->
        Text(if (item.amount > 1) "${item.name} ×${item.amount}" else item.name, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * One offer: the partner, the message, both sides' items and the buttons. A received offer is
 * declined, accepted or countered (on Steam's page of the offer); a sent one can be cancelled.
 */
@Composable
private fun TradeOfferCard(offer: SteamTradeOffer, busy: Boolean, onAction: (SteamTradeOffer, Boolean) -> Unit) {
    val uriHandler = LocalUriHandler.current
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                stringResource(if (offer.isIncoming) R.string.steam_trade_offer_incoming else R.string.steam_trade_offer_outgoing),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
            )
            Text(stringResource(R.string.steam_trade_offer_partner, offer.partnerSteamId), style = MaterialTheme.typography.titleSmall)
            if (offer.message.isNotBlank()) Text(offer.message, style = MaterialTheme.typography.bodyMedium)
            OfferItems(stringResource(R.string.steam_trade_offer_you_give), offer.itemsToGive)
            OfferItems(stringResource(R.string.steam_trade_offer_you_receive), offer.itemsToReceive)
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End), verticalAlignment = Alignment.CenterVertically) {
                if (busy) CircularProgressIndicator(Modifier.padding(end = 8.dp))
                if (offer.isIncoming) {
                    OutlinedButton(onClick = { onAction(offer, false) }, enabled = !busy, content = TradeOffersComposables.lambda2)
                    Button(onClick = { onAction(offer, true) }, enabled = !busy, content = TradeOffersComposables.lambda3)
                    OutlinedButton(
                        onClick = { uriHandler.openUri("https://steamcommunity.com/tradeoffer/${offer.id()}/") },
                        enabled = !busy,
                        content = TradeOffersComposables.lambda4,
                    )
                } else {
                    OutlinedButton(onClick = { onAction(offer, false) }, enabled = !busy) { Text(stringResource(R.string.steam_trade_offer_cancel)) }
                }
            }
        }
    }
}

/**
 * The TRADE_OFFERS tab: [account]'s pending offers, received and sent ([offers] is the searched
 * part of [ui]'s). The chips switch between [accounts]; [onAction] asks to accept (true) or to
 * decline or cancel (false) an offer, which the caller confirms.
 */
@Composable
internal fun SteamTradeOffersContent(
    account: Account,
    accounts: List<Account>,
    ui: SteamTradeOffersUi,
    offers: List<SteamTradeOffer>,
    isSearching: Boolean,
    pullToSearchState: PullToSearchState,
    onSwitchAccount: (Long) -> Unit,
    onRefresh: () -> Unit,
    onAction: (SteamTradeOffer, Boolean) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f).horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                accounts.forEach { other ->
                    FilterChip(other.id == account.id, { if (other.id != account.id) onSwitchAccount(other.id) }, { Text(other.name) })
                }
            }
            IconButton(onClick = onRefresh, enabled = !ui.isLoading) { Icon(Icons.Default.Refresh, stringResource(R.string.refresh)) }
        }
        when {
            ui.isLoading && offers.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            ui.error != null && offers.isEmpty() -> Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                EmptyState(ui.error)
                OutlinedButton(onClick = onRefresh, modifier = Modifier.padding(top = 12.dp), content = TradeOffersComposables.lambda1)
            }
            offers.isEmpty() -> EmptyState(stringResource(if (isSearching) R.string.steam_codes_no_results else R.string.steam_trade_offers_empty), Modifier.padding(24.dp))
            else -> LazyColumn(Modifier.fillMaxSize().nestedScroll(pullToSearchState.nestedScrollConnection), contentPadding = PaddingValues(bottom = 16.dp)) {
                itemsIndexed(offers, key = { i, offer -> buildKey(i, offer) }) { _, offer ->
                    TradeOfferCard(offer, offer.id() in ui.busyOfferIds, onAction)
                }
            }
        }
    }
}
