package app.mdbx.ui

/** Maps a content index to the transformed list item. */
class IndexMapperCopy(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside 0 until items.size throws before transform runs.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
