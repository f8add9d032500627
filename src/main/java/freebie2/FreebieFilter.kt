package freebie2

/** The free-games list filters. */
enum class FreebieFilter {
    ALL,
    KEEP_FOREVER,
    FREE_WEEKEND,
    DLC,
}
