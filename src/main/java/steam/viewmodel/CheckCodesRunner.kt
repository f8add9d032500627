/*
 * Asks the owner store, one listing at a time, whether each market listing is live, and returns
 * the live ids, a count of the rest and the first error message.
 */
package steam.viewmodel

import app.account.Account
import steam.inventory.MarketListing

private class CheckCodesRunner(
    private val listings: List<MarketListing>,
    private val viewModel: SteamSessionViewModel,
    private val account: Account,
) {
    suspend operator fun invoke(): BatchOutcome {
        val ready = linkedSetOf<String>()
        var notReady = 0
        var failure: String? = null
        // A thrown check counts as not ready and only the first message is kept, so for A true, B
        // false and C throwing "timeout" the result is ready {A}, notReady 2, failure "timeout".
        listings.forEach { listing ->
            runCatching { viewModel.ownerStore.checkListing(account, listing.listingId) }
                .onSuccess { if (it) ready += listing.listingId else notReady += 1 }
                .onFailure { notReady += 1; failure = failure ?: it.message }
        }
        return BatchOutcome(ready, notReady, failure)
    }
}

/** Which of [listings] are live on the market now. */
internal suspend fun SteamSessionViewModel.checkListings(account: Account, listings: List<MarketListing>): BatchOutcome =
    CheckCodesRunner(listings, this, account)()
