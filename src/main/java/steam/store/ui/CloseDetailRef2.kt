/*
 * Same forwarding as CloseDetailRef: each call runs closeDetail on the captured receiver.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class CloseDetailRef2(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closeDetail()
    }
}
