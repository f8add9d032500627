package steam.store.ui

import app.gift.StoreViewModel

/**
 * Passes the given string unchanged to openStoreWeb on the held StoreViewModel.
 */
internal class OpenStoreWebRef(private val receiver: StoreViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.openStoreWeb(p1)
    }
}
