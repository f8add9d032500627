/*
 * Adapts StoreViewModel.checkout into a no-argument function value for callbacks.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class CheckoutRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.checkout()
    }
}
