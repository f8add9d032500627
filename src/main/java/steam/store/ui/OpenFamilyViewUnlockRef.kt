package steam.store.ui

import app.gift.StoreViewModel

/**
 * Wraps openFamilyViewUnlock on the captured view model as a no-argument callback.
 */
internal class OpenFamilyViewUnlockRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.openFamilyViewUnlock()
    }
}
