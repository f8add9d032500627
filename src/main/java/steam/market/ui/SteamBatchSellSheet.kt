package steam.market.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import kotlinx.coroutines.launch
import steam.inventory.InventoryItemStack
import steam.inventory.SellPriceCalculator
import steam.inventory.SellPriceMode
import steam.viewmodel.SteamSessionViewModel

/**
 * The batch sell sheet of the inventory tab: the checked [stacks], each priced by the chosen [SellPriceMode] from its
 * market quote (or at the unit price typed in), what each brings in after fees, and the sale through [viewModel];
 * the listings then wait on a mobile confirmation.
 */
@Composable
internal fun SteamBatchSellSheet(stacks: List<InventoryItemStack>, viewModel: SteamSessionViewModel, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val mode = remember { mutableStateOf(SellPriceMode.LOWEST_LISTING) }
    val manual = remember { mutableStateOf("") }
    val failure = remember { mutableStateOf<String?>(null) }
    val quotes = produceState(emptyMap<String, steam.inventory.MarketPriceData>(), stacks) {
        value = stacks.mapNotNull { stack -> runCatching { viewModel.priceData(stack) }.getOrNull()?.let { stack.item.classInstanceKey to it } }.toMap()
    }
    val wallet = viewModel.uiState.value.inventoryMarket.wallet
    val manualCents = SellPriceCalculator.parseCents(manual.value)
    val chosen = if (manual.value.isNotBlank()) SellPriceMode.MANUAL else mode.value
    val entries = wallet?.let { SellPriceCalculator.buildBatchEntries(stacks, chosen, quotes.value, it, manualCents, emptyMap()) }.orEmpty()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { IconButton(onClick = onDismiss, content = SteamBatchSellSheetSingletons.actionIcon) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SteamBatchSellSheetSingletons.fieldLabelText()
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SellPriceMode.entries.filter { it != SellPriceMode.MANUAL }.forEach { m ->
                        FilterChip(mode.value == m, { mode.value = m }, { Text(stringResource(sellPriceModeLabel(m))) })
                    }
                }
                OutlinedTextField(manual.value, { manual.value = it }, singleLine = true,
                    label = SteamBatchSellSheetSingletons.hintedFieldLabelText, placeholder = SteamBatchSellSheetSingletons.hintedFieldPlaceholderText)
                stacks.forEach { stack ->
                    val price = entries.firstOrNull { it.stack == stack }?.priceReceive
                    Text(stack.item.name + " · " + (price?.let { String.format(java.util.Locale.US, "%.2f", it / 100.0) } ?: "-"))
                }
                Card(content = { SteamBatchSellSheetSingletons.infoCardContent() })
                failure.value?.let { Text(it) }
            }
        },
        confirmButton = {
            Button(onClick = {
                scope.launch {
                    val outcome = runCatching { viewModel.sell(entries, autoConfirm = false) }
                    failure.value = outcome.exceptionOrNull()?.let { it.message ?: it.toString() } ?: outcome.getOrNull()?.failure
                    if (failure.value == null) onDismiss()
                }
            }, enabled = entries.isNotEmpty(), content = SteamBatchSellSheetSingletons.primaryActionText)
        },
        dismissButton = { OutlinedButton(onClick = onDismiss, content = SteamBatchSellSheetSingletons.secondaryActionText) },
    )
}

private fun sellPriceModeLabel(mode: SellPriceMode): Int = when (mode) {
    SellPriceMode.LOWEST_LISTING -> R.string.sell_price_mode_lowest
    SellPriceMode.MEDIAN -> R.string.sell_price_mode_median
    SellPriceMode.RECENT_HIGH -> R.string.sell_price_mode_recent_high
    SellPriceMode.RECENT_LOW -> R.string.sell_price_mode_recent_low
    SellPriceMode.MANUAL -> R.string.batch_sell_input_label
}
