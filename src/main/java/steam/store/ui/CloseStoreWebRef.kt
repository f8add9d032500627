/*
 * Binds closeStoreWeb to its StoreViewModel so it can be passed as a plain callback.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class CloseStoreWebRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closeStoreWeb()
    }
}
