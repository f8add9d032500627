package achievement.comparison.ui

import velvirel.ProfileGroup

// Maps a list index to the key of the group at that index.
class ListIndexMapper(private val mapper: Function1<ProfileGroup, Any>, private val items: List<ProfileGroup>) : Function1<Int, Any> {
    /**
     * Index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = mapper.invoke(items[index])
}
