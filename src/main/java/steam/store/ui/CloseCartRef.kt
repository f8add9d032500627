/*
 * Binds closeCart to a fixed StoreViewModel as a () -> Unit callback.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class CloseCartRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closeCart()
    }
}
