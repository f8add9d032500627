/*
 * Wraps StoreViewModel.clearCart as a no-argument callback holding its receiver.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class ClearCartRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearCart()
    }
}
