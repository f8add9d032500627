/*
 * Fetches the market price quote of an item stack in the wallet's currency and the account's own
 * listings of that item, and bundles both into MarketPriceData.
 */
package steam.viewmodel

import app.account.Account
import steam.inventory.InventoryItemStack
import steam.inventory.Wallet
import steam.inventory.MarketPriceData

private class FetchConfirmationRunner(
    private val viewModel: SteamSessionViewModel,
    private val stack: InventoryItemStack,
    private val wallet: Wallet,
    private val account: Account,
) {
    suspend operator fun invoke(): MarketPriceData {
        // Each fetch fails on its own: a failed quote becomes null and a failed listings call
        // becomes an empty list, so one failure never hides the other result.
        val price = runCatching {
            viewModel.ownerStore.fetchPrice(stack.item.appId, stack.item.marketHashName, wallet.currency)
        }.getOrNull()
        val listings = runCatching {
            viewModel.ownerStore.listings(account, stack.item.appId, stack.item.marketHashName)
        }.getOrDefault(emptyList())
        return MarketPriceData(price = price, listings = listings)
    }
}

/** The price quote and the user's listings of [stack]. */
internal suspend fun SteamSessionViewModel.fetchPriceData(account: Account, stack: InventoryItemStack, wallet: Wallet): MarketPriceData =
    FetchConfirmationRunner(this, stack, wallet, account)()
