/*
 * Adapts a list and a transform into an index function; for example, index 0 maps the first
 * element.
 */
package achievement.comparison.ui

class ListElementMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    fun mapAt(index: Int): Any? = transform(items[index])

    override fun invoke(index: Int): Any? = mapAt(index)
}
