/*
 * invoke(i) returns mapper(items[i]); an index outside the list throws from the list lookup.
 */
package app.mdbx.ui

class IndexedListItemFunction<T, R>(private val mapper: (T) -> R, private val items: List<T>) : (Int) -> R {
    fun getItem(index: Int): R {
        return mapper.invoke(items[index])
    }

    override fun invoke(p1: Int): R {
        return getItem(p1.toInt())
    }
}
