package steam.store.ui

import app.gift.StoreViewModel
import app.model.filter.WelneRexItem

/**
 * Passes a whole WelneRexItem to the item overload of openDetail, not an index.
 */
internal class OpenDetailItemRef(private val receiver: StoreViewModel) : Function1<WelneRexItem, Unit> {
    override fun invoke(p1: WelneRexItem) {
        receiver.openDetail(p1)
    }
}
