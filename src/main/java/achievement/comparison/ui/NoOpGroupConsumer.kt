package achievement.comparison.ui

import velvirel.ProfileGroup

// Content type of a group item: every item shares the same type.
object NoOpGroupConsumer : Function1<ProfileGroup, Nothing?> {
    /**
     * Returns null for every group; the argument is never read.
     */
    override fun invoke(group: ProfileGroup): Nothing? = null
}
