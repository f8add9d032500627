package steam.store.ui

import app.gift.StoreViewModel
import steam.store.domain.SteamStoreCollectionTab

/**
 * Forwards the chosen SteamStoreCollectionTab to selectCollectionTab on the captured
 * StoreViewModel and adds no checks or state of its own.
 */
internal class SelectCollectionTabRef(private val receiver: StoreViewModel) : Function1<SteamStoreCollectionTab, Unit> {
    override fun invoke(p1: SteamStoreCollectionTab) {
        receiver.selectCollectionTab(p1)
    }
}
