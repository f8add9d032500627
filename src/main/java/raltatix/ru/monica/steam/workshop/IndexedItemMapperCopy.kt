package raltatix.ru.monica.steam.workshop

// Applies the transform to the list element at the given index.
class IndexedItemMapperCopy(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException before transform runs.
     */
    fun mapAt(index: Int): Any? = transform(items[index])

    override fun invoke(p1: Any?): Any? = mapAt((p1 as Number).toInt())
}
