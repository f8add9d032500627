package achievement.comparison.ui

import steam.friends.Friend

// Maps a list index to the key of the friend at that index.
class ListItemMapper(private val mapper: Function1<Friend, Any>, private val items: List<Friend>) : Function1<Int, Any> {
    /**
     * Index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = mapper.invoke(items[index])
}
