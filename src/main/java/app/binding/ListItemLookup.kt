/*
 * Turns a numeric argument into an index, fetches that item and returns mapper's result for it.
 */
package app.binding

class ListItemLookup(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<*>,
) : Function1<Any?, Any?> {
    fun lookupIndex(index: Int): Any? = mapper.invoke(items.get(index))

    override fun invoke(value: Any?): Any? = lookupIndex((value as Number).toInt())
}
