package steam.store.ui

import app.gift.StoreViewModel

/**
 * Exposes openPointsShop on a fixed StoreViewModel as a () -> Unit value.
 */
internal class OpenPointsShopRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.openPointsShop()
    }
}
