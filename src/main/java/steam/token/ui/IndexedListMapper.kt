/*
 * Turns an index i into mapper(items[i]); an index outside the list throws.
 */
package steam.token.ui

class IndexedListMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {

    private fun itemAt(index: Int): R {
        return mapper(items[index])
    }

    override fun invoke(p1: Int): R {
        return itemAt(p1)
    }
}
