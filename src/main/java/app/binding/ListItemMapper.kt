/*
 * Applies mapper to the item at the given index; a non-Number argument throws ClassCastException.
 */
package app.binding

class ListItemMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<*>,
) : Function1<Any?, Any?> {
    fun mapIndex(index: Int): Any? = mapper.invoke(items.get(index))

    override fun invoke(value: Any?): Any? = mapIndex((value as Number).toInt())
}
