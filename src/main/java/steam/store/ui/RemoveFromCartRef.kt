package steam.store.ui

import app.gift.StoreViewModel

/**
 * Forwards an Int argument to removeFromCart on the captured view model.
 */
internal class RemoveFromCartRef(private val receiver: StoreViewModel) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        receiver.removeFromCart(p1)
    }
}
