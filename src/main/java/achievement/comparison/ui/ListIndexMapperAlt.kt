package achievement.comparison.ui

import velvirel.ProfileGroup

// Maps a list index to the content type of the group at that index.
class ListIndexMapperAlt(private val mapper: Function1<ProfileGroup, Any?>, private val items: List<ProfileGroup>) : Function1<Int, Any?> {
    /**
     * A null result from mapper passes through unchanged as the content type.
     */
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
