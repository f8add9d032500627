package steam.store.ui

import app.gift.StoreViewModel

/**
 * Same binding as OpenFamilyViewUnlockRef: each call reaches openFamilyViewUnlock on its receiver.
 */
internal class OpenFamilyViewUnlockRef2(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.openFamilyViewUnlock()
    }
}
