package app.vault2

/**
 * The colour scheme the settings keep (by constant name): the app's default, one of the seed
 * presets the colour page offers, or the user's own five seed colours.
 */
enum class AchievementSource {
    DEFAULT,
    OCEAN,
    FOREST,
    TERRACOTTA,
    STEAM,
    CUSTOM,
}
