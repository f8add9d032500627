package app.vault2

/** The browser apps the quick-access configuration lists (the settings keep the names, comma-joined). */
enum class AppType {
    CHROME,
    FIREFOX,
    EDGE,
    SAMSUNG_INTERNET,
    OTHER,
}
