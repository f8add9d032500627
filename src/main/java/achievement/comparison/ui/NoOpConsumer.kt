package achievement.comparison.ui

import steam.friends.Friend

// Content type of a friend item: every item shares the same type.
object NoOpConsumer : Function1<Friend, Nothing?> {
    /**
     * Returns null for any friend; the friend argument is never read.
     */
    override fun invoke(friend: Friend): Nothing? = null
}
