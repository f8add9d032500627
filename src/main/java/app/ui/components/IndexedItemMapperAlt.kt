/*
 * Works the same way as IndexedItemMapper, mapping a numeric index to transform(items[index]) on
 * each invoke.
 */
package app.ui.components

import kotlin.Function1 as l_2

class IndexedItemMapperAlt(
    private val transform: l_2<Any?, Any?>,
    private val items: List<*>,
) : l_2<Any?, Any?> {
    fun valueAt(index: Int): Any? = transform.invoke(items[index])

    override fun invoke(index: Any?): Any? = valueAt((index as Number).toInt())
}
