/*
 * Acts as an index function: invoking it with i returns transform(items[i]), and an out-of-range i
 * fails in the list lookup.
 */
package achievement.comparison.ui

class ListElementMapper2(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    fun mapAt(index: Int): Any? = transform(items[index])

    override fun invoke(index: Int): Any? = mapAt(index)
}
