package steam.store.ui

import app.gift.StoreViewModel
import app.model.filter.SteamCartItem

/**
 * Forwards the given SteamCartItem unchanged to editGiftRecipient on the captured view model.
 */
internal class EditGiftRecipientRef(private val receiver: StoreViewModel) : Function1<SteamCartItem, Unit> {
    override fun invoke(p1: SteamCartItem) {
        receiver.editGiftRecipient(p1)
    }
}
