/*
 * Forwards each invocation to closeDetail on the view model captured at construction.
 */
package steam.store.ui

import app.gift.StoreViewModel

internal class CloseDetailRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.closeDetail()
    }
}
