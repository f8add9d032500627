package steam.store.ui

import app.gift.StoreViewModel

/**
 * Same as OpenDetailByIndexRef: it passes the Int to openDetail unchanged.
 */
internal class OpenDetailByIndexRef2(private val receiver: StoreViewModel) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        receiver.openDetail(p1)
    }
}
