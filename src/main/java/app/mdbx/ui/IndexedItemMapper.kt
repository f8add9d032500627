/*
 * Resolves an index to mapper(items[index]); invoke simply forwards to get.
 */
package app.mdbx.ui

class IndexedItemMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    operator fun get(index: Int): Any? = mapper(items[index])

    override fun invoke(index: Int): Any? = get(index)
}
