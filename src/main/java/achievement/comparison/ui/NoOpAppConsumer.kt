package achievement.comparison.ui

import steam.library.SteamGame

// Content type of a game item: every item shares the same type.
object NoOpAppConsumer : Function1<SteamGame, Nothing?> {
    /**
     * Returns null for any game; the argument is never read.
     */
    override fun invoke(game: SteamGame): Nothing? = null
}
