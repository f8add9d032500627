package steam.store.ui

import app.gift.StoreViewModel

/**
 * Binds openCart to a held StoreViewModel as a () -> Unit callback.
 */
internal class OpenCartRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.openCart()
    }
}
