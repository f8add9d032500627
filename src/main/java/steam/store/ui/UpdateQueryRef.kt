package steam.store.ui

import app.gift.StoreViewModel

/**
 * Forwards every query string unchanged to updateQuery on the held view model.
 */
internal class UpdateQueryRef(private val receiver: StoreViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.updateQuery(p1)
    }
}
