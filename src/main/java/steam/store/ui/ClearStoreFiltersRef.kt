/*
 * Exposes clearStoreFilters as a no-argument callback bound to one view model.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class ClearStoreFiltersRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearStoreFilters()
    }
}
