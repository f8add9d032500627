package app.vault2

/** Where the app's item icons are mapped from (the settings keep the constant name). */
enum class IconSource {
    BUILT_IN,
    WEBSITE,
    NONE,
}
