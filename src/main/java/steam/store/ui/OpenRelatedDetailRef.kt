package steam.store.ui

import app.gift.StoreViewModel

/**
 * Forwards its Int argument unchanged to openRelatedDetail on the captured view model.
 */
internal class OpenRelatedDetailRef(private val receiver: StoreViewModel) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        receiver.openRelatedDetail(p1)
    }
}
