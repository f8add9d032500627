/*
 * Returns mapper(items[index]) for each index it is called with; indexes outside the list throw.
 */
package steam.token.ui

class ListIndexMapper<T, R>(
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
