/*
 * Turns a freebie list into an index-to-value function, applying transform to each indexed item.
 */
package steam.freebie.ui

import freebie2.Freebie

class IndexedItemAdapter(
    private val transform: (Freebie) -> Any?,
    private val items: List<Freebie>,
) : (Int) -> Any? {
    fun itemAtIndex(i: Int): Any? = transform(items[i])
    override fun invoke(p1: Int) = itemAtIndex(p1)

}
