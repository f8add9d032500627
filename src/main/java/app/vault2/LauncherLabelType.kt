package app.vault2

/** The launcher label the app shows (the settings keep the constant name; MONICA_PASS by default). */
enum class LauncherLabelType {
    MONICA_PASS,
    MONICA_STEAM,
}
