package steam.token.ui

// Maps a list index to the content type of the item at that index.
class IndexedTypeMapper<T> constructor(
    private val typeOf: Function1<T, Any?>,
    private val items: List<T>,
) : Function1<Int, Any?> {
    /**
     * The item is looked up on every call, so items must still cover index.
     */
    override fun invoke(index: Int): Any? = typeOf(items[index])
}
