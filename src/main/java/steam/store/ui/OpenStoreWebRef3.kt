package steam.store.ui

import app.gift.StoreViewModel

/**
 * Another string-to-openStoreWeb binding that keeps no state beyond its receiver.
 */
internal class OpenStoreWebRef3(private val receiver: StoreViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.openStoreWeb(p1)
    }
}
