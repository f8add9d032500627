package steam.store.ui

import app.gift.StoreViewModel

/**
 * Binds retryDetail to a held StoreViewModel as a parameterless callback.
 */
internal class RetryDetailRef(private val receiver: StoreViewModel) : () -> Unit {
    override fun invoke() {
        receiver.retryDetail()
    }
}
