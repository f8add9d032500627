package freebie2

/** The free-games list filters. */
enum class FreebieFilter {
    ALL,
    KEEP_FOREVER,
    FREE_WEEKEND,
    DLC,
}

/** The free-games page's name for a filter. */
typealias SteamFreebieFilter = FreebieFilter
