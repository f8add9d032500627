package steam.store.ui

import app.gift.StoreViewModel

/**
 * Passes its string argument straight to openAuthenticatedStoreWeb on the captured view model.
 */
internal class OpenAuthenticatedStoreWebRef(private val receiver: StoreViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.openAuthenticatedStoreWeb(p1)
    }
}
