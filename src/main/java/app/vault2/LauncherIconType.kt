package app.vault2

/** The launcher icon the app shows (the settings keep the constant name; MODERN by default). */
enum class LauncherIconType {
    MODERN,
    CLASSIC,
}
