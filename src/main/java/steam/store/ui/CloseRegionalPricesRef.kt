/*
 * Turns closeRegionalPrices on the held view model into a () -> Unit value.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class CloseRegionalPricesRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closeRegionalPrices()
    }
}
