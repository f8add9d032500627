package steam.store.ui

import app.gift.StoreViewModel
import app.model.filter.SteamReviewFilterSelection

/**
 * Passes the given SteamReviewFilterSelection unchanged to updateReviewFilters on the
 * StoreViewModel captured at construction and returns nothing.
 */
internal class UpdateReviewFiltersRef(private val receiver: StoreViewModel) : Function1<SteamReviewFilterSelection, Unit> {
    override fun invoke(p1: SteamReviewFilterSelection) {
        receiver.updateReviewFilters(p1)
    }
}
