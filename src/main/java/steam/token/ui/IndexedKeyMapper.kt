package steam.token.ui

// Maps a list index to the key of the item at that index.
class IndexedKeyMapper<T> constructor(
    private val keyOf: Function1<T, Any?>,
    private val items: List<T>,
) : Function1<Int, Any?> {
    /**
     * The item is looked up on every call, so items must still cover index.
     */
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
