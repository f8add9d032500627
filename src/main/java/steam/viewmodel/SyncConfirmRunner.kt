/*
 * Sells batch entries on the market one allocation at a time and, with auto-confirm, accepts the
 * sale confirmations that appear afterwards. A snapshot of pending sale confirmation ids is taken
 * before selling, so confirmations created by these sales can be told apart from older ones. Sold
 * amounts per item, whether any sale needs confirmation, and the last failure message are gathered
 * into SteamSellOutcome.
 */
package steam.viewmodel

import app.account.Account
import kotlinx.coroutines.delay
import steam.inventory.BatchSellEntry
import steam.inventory.allocations
import steam.inventory.matchesSale
import steam.inventory.newConfirmationIds

private class SyncConfirmRunner(
    private val checkOnly: Boolean,
    private val entries: List<BatchSellEntry>,
    private val viewModel: SteamSessionViewModel,
    private val account: Account,
) {
    suspend operator fun invoke(): SteamSellOutcome {
        // The snapshot is taken only with auto-confirm; if fetching it fails, before stays null
        // and nothing is accepted later.
        val before = if (checkOnly) {
            runCatching {
                viewModel.confirmationService.getConfirmations(account).filter(::matchesSale).map { it.id }.toSet()
            }.getOrNull()
        } else null
        val success = linkedMapOf<String, Int>()
        var requiresConfirmation = false
        var failure: String? = null
        entries.forEach { entry ->
            val key = entry.stack.item.classInstanceKey
            entry.stack.allocations(entry.quantity).forEach { allocation ->
                runCatching { viewModel.ownerStore.sell(account, entry.stack.item, entry.priceReceive, allocation.assetId, allocation.amount) }.onSuccess { result ->
                    if (result.success) {
                        // Amounts add up per classInstanceKey, so allocations of 3 and 2 of the
                        // same item give 5.
                        success[key] = (success[key] ?: 0) + allocation.amount
                        requiresConfirmation = requiresConfirmation || result.requiresConfirmation
                    } else failure = result.message
                }.onFailure { failure = it.message }
            }
        }
        var accepted = false
        if (success.isNotEmpty() && requiresConfirmation && checkOnly && before != null) {
            // There are up to four polls with 600 ms between them, so at most 1.8 s of waiting;
            // accepted is true only if every new id was accepted.
            var ids = emptyList<String>()
            // Poll a few times until the new confirmations show up.
            for (attempt in 0 until 4) {
                ids = runCatching { newConfirmationIds(before, viewModel.confirmationService.getConfirmations(account)) }.getOrDefault(emptyList())
                if (ids.isNotEmpty()) break
                if (attempt < 3) delay(600)
            }
            if (ids.isNotEmpty()) accepted = runCatching { viewModel.confirmationService.acceptConfirmations(account, ids, accept = true).count == ids.size }.getOrDefault(false)
        }
        return SteamSellOutcome(success, requiresConfirmation, accepted, failure)
    }
}

/** Sells [entries]; with [autoConfirm] the new sale confirmations are accepted. */
internal suspend fun SteamSessionViewModel.sellEntries(account: Account, entries: List<BatchSellEntry>, autoConfirm: Boolean): SteamSellOutcome =
    SyncConfirmRunner(autoConfirm, entries, this, account)()
