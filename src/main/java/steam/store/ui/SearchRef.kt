package steam.store.ui

import app.gift.StoreViewModel

/**
 * Wraps search on the captured view model as a () -> Unit callback.
 */
internal class SearchRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.search()
    }
}
