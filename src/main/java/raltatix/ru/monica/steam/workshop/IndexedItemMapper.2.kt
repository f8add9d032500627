package raltatix.ru.monica.steam.workshop

// Applies the transform to the list element at the given index.
class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    fun mapAt(index: Int): Any? = transform(items[index])

    /**
     * A non-Number argument throws ClassCastException; 2.9 truncates to index 2.
     */
    override fun invoke(p1: Any?): Any? = mapAt((p1 as Number).toInt())
}
