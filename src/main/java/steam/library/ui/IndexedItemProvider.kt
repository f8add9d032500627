/*
 * invoke looks up items[index] and returns content(index, item). An index outside items fails in
 * List.get before content runs.
 */
package steam.library.ui

class IndexedItemProvider(
    private val content: Function2<Int, Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    fun contentAt(index: Int): Any? {

        val item = items.get(index)
        val result = content(index, item)
        return result
    }

    override fun invoke(p1: Int): Any? {
        return contentAt(p1)
    }
}
