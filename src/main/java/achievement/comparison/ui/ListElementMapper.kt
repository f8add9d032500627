package achievement.comparison.ui

import steam.friends.Friend

// Maps a list index to the content type of the friend at that index.
class ListElementMapper(private val mapper: Function1<Friend, Any?>, private val items: List<Friend>) : Function1<Int, Any?> {
    /**
     * A null from mapper is passed through unchanged as the content type.
     */
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
