package app.vault2

/**
 * The app's settings as one snapshot (read from the settings store, its secret values already
 * decrypted). A bare `DecryptedEntry()` holds the defaults shown until the store has loaded.
 */
data class DecryptedEntry(
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val dynamicColorEnabled: Boolean = true,
    val colorScheme: AchievementSource = AchievementSource.entries.first(),
    val customPrimaryColor: Long = 0xFF6750A4,
    val customSecondaryColor: Long = 0xFF625B71,
    val customTertiaryColor: Long = 0xFF7D5260,
    val customNeutralColor: Long = 0xFF605D62,
    val customNeutralVariantColor: Long = 0xFF605D66,
    /** Page transition length in milliseconds. */
    val transitionDuration: Int = 300,
    val transitionStyle: String = "",
    /** A language tag, blank to follow the system. */
    val appLanguage: String = "",
    /** How the authenticator shows a code's time left. */
    val progressBarStyle: ProgressBarStyle = ProgressBarStyle.LINEAR,
    val screenshotProtectionEnabled: Boolean = false,
    val isPlusActivated: Boolean = false,
    val autoClearClipboard: Boolean = false,
    /** Seconds until a copied secret is cleared from the clipboard. */
    val clipboardClearDelay: Int = 30,
    val appLockEnabled: Boolean = false,
    /** Minutes in the background before the app locks again; -1 never. */
    val appLockTimeout: Int = 5,
    val syncEnabled: Boolean = false,
    val enableBiometric: Boolean = false,
    val enableRecheck: Boolean = false,
    val retryLimit: Int = 5,
    val steamMiniProfileBackgroundEnabled: Boolean = true,
    val authenticatorCardHideCodeByDefault: Boolean = false,
    /** The Steam account the Steam lock gate serves; the settings store keeps none, so blank. */
    val steamId: String = "",
) {
    /** Codes start hidden on the authenticator cards. */
    val isDisabled: Boolean get() = authenticatorCardHideCodeByDefault

    /** Moving backgrounds (the animated mini-profile) are turned off. */
    val reduceMotion: Boolean get() = !steamMiniProfileBackgroundEnabled

    @JvmName("themeModeValue")
    fun themeMode(): ThemeMode = themeMode

    fun useSystemTheme(): Boolean = themeMode == ThemeMode.SYSTEM

    /** The app asks for its password (or biometrics) on start and after [appLockTimeout]. */
    fun isPasswordProtected(): Boolean = appLockEnabled

    /** The lock timeout is "never" (-1): the start of the app asks for no password. */
    fun isUnowned(): Boolean = appLockTimeout == -1
}
