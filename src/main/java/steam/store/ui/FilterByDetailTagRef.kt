package steam.store.ui

import app.gift.StoreViewModel

/**
 * Returns the Boolean that filterByDetailTag gives for the given tag string.
 */
internal class FilterByDetailTagRef(private val receiver: StoreViewModel) : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean = receiver.filterByDetailTag(p1)
}
