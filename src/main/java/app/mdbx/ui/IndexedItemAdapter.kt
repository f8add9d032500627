/*
 * Turns an index into the mapper applied to that list element, through either get or invoke.
 */
package app.mdbx.ui

class IndexedItemAdapter(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    operator fun get(index: Int): Any? = mapper(items[index])

    override fun invoke(index: Int): Any? = get(index)
}
