package friends

/** Which friends the friends list shows: all, those online, those in a game, or open requests. */
enum class FilterType {
    ALL,
    ONLINE,
    PLAYING,
    REQUESTS,
}
