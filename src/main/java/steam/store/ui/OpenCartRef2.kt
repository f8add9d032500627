package steam.store.ui

import app.gift.StoreViewModel

/**
 * Same as OpenCartRef: each invocation calls openCart on the captured receiver.
 */
internal class OpenCartRef2(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.openCart()
    }
}
