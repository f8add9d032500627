package steam.store.ui

import app.gift.StoreViewModel

/**
 * Forwards an Int index to the Int overload of openDetail.
 */
internal class OpenDetailByIndexRef(private val receiver: StoreViewModel) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        receiver.openDetail(p1)
    }
}
