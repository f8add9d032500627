/*
 * Wraps closePointsShop on a captured StoreViewModel as a no-argument callback.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class ClosePointsShopRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closePointsShop()
    }
}
