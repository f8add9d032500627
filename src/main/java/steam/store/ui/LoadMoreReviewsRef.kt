package steam.store.ui

import app.gift.StoreViewModel

/**
 * Wraps loadMoreReviews on a captured StoreViewModel as a parameterless callback.
 */
internal class LoadMoreReviewsRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.loadMoreReviews()
    }
}
