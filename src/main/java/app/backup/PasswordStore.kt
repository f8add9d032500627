/*
 * Keeps the app's settings in a Preferences DataStore file named settings, and offers ways to read
 * and change them. Each write is its own dataStore.edit transaction. A write either calls put with
 * a companion key function, or uses a small writer object whose method or invoke operator sets
 * keys on the MutablePreferences that edit passes in. Reads wrap dataStore.data in hand-written
 * Flow classes. MappedFlow turns every Preferences snapshot into a DecryptedEntry through toEntry,
 * and any missing or unmatched value takes the DecryptedEntry default. Several companion functions
 * return the same key under a second name, so a write through either one changes the same stored
 * value.
 */
package app.backup

import app.vault2.ThemeMode
import app.vault2.VaultIcon as VaultMode
import androidx.datastore.preferences.core.MutablePreferences
import app.vault2.AppType
import app.vault2.ContextType
import app.vault2.DecryptedEntry
import app.vault2.EntryTitleMode
import app.vault2.FeatureState
import app.vault2.IconSource
import app.vault2.IconStyle
import app.vault2.ItemField
import app.vault2.ItemKind
import app.vault2.ItemType2
import app.vault2.ItemType3
import app.vault2.LauncherIconType
import app.vault2.LauncherLabelType
import app.vault2.LayoutMode
import app.vault2.MenuStyle
import app.vault2.OtpField
import app.vault2.StackMatchMode
import app.vault2.ValueMode
import app.vault2.AchievementSource
import app.vault2.InventorySnapshot
import app.vault2.ProgressBarStyle
import app.vault2.VaultIcon
import kotlinx.coroutines.flow.Flow
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore


/**
 * Holds only a Context, so it keeps no state of its own. Every read and write goes to the single
 * DataStore reached through dataStore.
 */
class PasswordStore(private val context: Context) {
    /**
     * Inner so each action reaches this store's key functions; it runs only with a MutablePreferences
     * receiver in scope.
     */
    inner class StoreFlagOne(private val enabled: Boolean) {
        /**
         * Called as with(StoreFlagOne(v)) { it() } inside an edit block: with supplies the
         * dispatch receiver and the edit's MutablePreferences is the extension receiver. Writes
         * the given value under app_lock_enabled, the same key that ResetStoredFlags later sets to
         * false.
         */
        suspend operator fun MutablePreferences.invoke() {
            set(flagOneKey(), enabled)
        }
    }

    /**
     * Writes the given value under enable_biometric. resetKeyTwo returns this same key, so a later
     * resetSettings removes what this writes.
     */
    inner class StoreFlagTwo(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagTwoKey(), enabled)
        }
    }

    /**
     * Writes the given value under auto_clear_clipboard, which toEntry reads back as
     * autoClearClipboard.
     */
    inner class StoreFlagThree(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagThreeKey(), enabled)
        }
    }

    /**
     * Writes the given value under enable_recheck. resetKeyThree is the same key, so resetSettings
     * removes it and toEntry then falls back to the default enableRecheck.
     */
    inner class StoreFlagFour(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagFourKey(), enabled)
        }
    }

    /**
     * Writes screenshot_protection_enabled. setOptionQ is the only shown caller, and toEntry reads
     * the key back as screenshotProtectionEnabled.
     */
    inner class StoreFlagFive(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagFiveKey(), enabled)
        }
    }

    /**
     * Writes sync_enabled through setOptionS, which setSyncEnabled forwards to.
     */
    inner class StoreFlagSix(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagSixKey(), enabled)
        }
    }

    /**
     * Writes flag_seven. Used by setOptionU.
     */
    inner class StoreFlagSeven(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagSevenKey(), enabled)
        }
    }

    /**
     * Stores the enum's name, not its ordinal. toEntry looks the name up again in
     * ThemeMode.entries, so a stored name that matches no entry reads back as the default
     * themeMode.
     */
    inner class StoreEnumName(private val mode: ThemeMode) {
        suspend operator fun MutablePreferences.invoke() {
            set(enumNameKey(), mode.name)
        }
    }

    /**
     * Writes app_lock_timeout, the key that resetKeyOne also returns. A value written here is
     * removed again by ResetStoredFlags.
     */
    inner class StoreIntValue(private val value: Int) {
        suspend operator fun MutablePreferences.invoke() {
            set(intValueKey(), value)
        }
    }

    /**
     * Writes flag_eight. Used by setOptionV.
     */
    inner class StoreFlagEight(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagEightKey(), enabled)
        }
    }

    /**
     * Writes flag_nine. Used by setOptionW.
     */
    inner class StoreFlagNine(private val enabled: Boolean) {
        suspend operator fun MutablePreferences.invoke() {
            set(flagNineKey(), enabled)
        }
    }

    /**
     * Takes VaultMode, which is the import alias of VaultIcon, and stores its name under
     * vault_icon. setIcon is the shown caller.
     */
    inner class StoreEnumNameTwo(private val mode: VaultMode) {
        suspend operator fun MutablePreferences.invoke() {
            set(enumNameTwoKey(), mode.name)
        }
    }

    inner class ResetStoredFlags {
        // Turns flag one off and removes the three reset keys.
        suspend operator fun MutablePreferences.invoke() {
            set(flagOneKey(), false)
            // Removing the key, rather than writing a value, makes toEntry fall back to
            // defaults.appLockTimeout. This key is the same one as intValueKey, app_lock_timeout.
            remove(resetKeyOne())
            // resetKeyTwo is flagTwoKey, so this removes enable_biometric and enableBiometric
            // reads back as its default.
            remove(resetKeyTwo())
            // resetKeyThree is flagFourKey, so this removes enable_recheck. All four steps run
            // inside one edit and are committed together.
            remove(resetKeyThree())
        }
    }


    /**
     * A nested class, not an inner one, so it reaches the companion key functions without a store
     * instance. It sets app_lock_enabled to true and enable_biometric to false in the same edit,
     * so no snapshot shows one change without the other.
     */
    private class FlagWriter {
        /**
         * The suspend modifier only matches the edit block; the body sets two values and never
         * suspends.
         */
        suspend fun runSuspend(prefs: MutablePreferences) {
            prefs[flagOneKey()] = true
            prefs[flagTwoKey()] = false
        }
    }

    /**
     * Writes app_lock_timeout, the same key as StoreIntValue. setIntOptionJ uses this one.
     */
    private class IntWriter(
        private val value: Int,
    ) {
        suspend fun runSuspend(prefs: MutablePreferences) {
            prefs[intValueKey()] = value
        }
    }

    private class NameWriter(
        private val launcherIcon: LauncherIconType,
    ) {
        /**
         * Stores launcherIcon.name as given. Unlike SettingsWriter, it does not trim the name or
         * check it against LauncherIconType.
         */
        suspend fun runSuspend(prefs: MutablePreferences) {
            prefs[appLauncherIconKey()] = launcherIcon.name
        }
    }

    /**
     * Holds one full set of settings and writes them all in a single edit. Enum lists are stored
     * as their names joined by commas. The three include flags decide whether whole sections are
     * written.
     */
    private class SettingsWriter(
        private val settings: PageAdjustmentSettingsSnapshot,
        private val contextTypes: List<ContextType>,
        private val layoutMode: LayoutMode,
        private val stackMatchMode: StackMatchMode,
        private val promptTypes: List<ItemType2>,
        private val toolTypes: List<ItemType2>,
        private val fieldTypes: List<ItemType3>,
        private val menuStyle: MenuStyle,
        private val includeAppearance: Boolean,
        private val iconSource: IconSource,
        private val includeBottomNav: Boolean,
        private val keyTypes: List<ItemKind>,
        private val appTypes: List<AppType>,
        private val entryTitleMode: EntryTitleMode,
        private val modeTypes: List<ItemField>,
        private val ruleTypes: List<OtpField>,
        private val valueMode: ValueMode,
        private val featureState: FeatureState,
        private val store: PasswordStore,
        private val iconStyle: IconStyle,
        private val includeExtras: Boolean,
        private val presetCustomFieldsJson: String,
    ) {
        /**
         * Runs inside an edit block, so every key written here lands in the same committed
         * snapshot. A section skipped by a false include flag leaves its existing keys untouched;
         * it does not remove them. Keys written twice in one run keep the last value.
         */
        suspend fun runSuspend(prefs: MutablePreferences) {
            // 0. Password List Quick Filters
            prefs[passwordListQuickFiltersEnabledKey()] = settings.passwordListQuickFiltersEnabled
            // Names are joined with commas in list order. For example, two entries named A and B
            // are stored as "A,B". No escaping is done, so a name containing a comma could not be
            // told apart when split again.
            prefs[contextNamesKey()] = contextTypes.joinToString(",") { it.name }
            prefs[passwordListCategoryQuickFiltersEnabledKey()] =
                settings.passwordListCategoryQuickFiltersEnabled
            prefs[passwordListQuickFoldersEnabledKey()] = settings.passwordListQuickFoldersEnabled
            // Enums are stored by name, so renaming an enum entry changes what is written from
            // then on.
            prefs[layoutModeKey()] = layoutMode.name
            prefs[passwordListQuickFolderPathBannerEnabledKey()] =
                settings.passwordListQuickFolderPathBannerEnabled
            prefs[passwordListSystemBackToParentFolderEnabledKey()] =
                settings.passwordListSystemBackToParentFolderEnabled
            prefs[stackMatchModeKey()] = stackMatchMode.name

            // 1. Display & Personalization
            prefs[promptNamesKey()] = promptTypes.joinToString(",") { it.name }
            prefs[toolNamesKey()] = toolTypes.joinToString(",") { it.name }
            prefs[passwordPageAggregateEnabledKey()] = settings.passwordPageAggregateEnabled
            prefs[fieldNamesKey()] = fieldTypes.joinToString(",") { it.name }
            prefs[menuStyleKey()] = menuStyle.name

            // When includeAppearance is false, the OLED flag, icon source and all five custom
            // colour longs keep their previous stored values.
            if (includeAppearance) {
                // 1.2 Appearance
                prefs[oledPureBlackEnabledKey()] = settings.oledPureBlackEnabled

                // 1.3 Global Icon Mapping Source
                prefs[iconSourceKey()] = iconSource.name

                // Custom Palette through settings
                prefs[customPrimaryColorKey()] = settings.customPrimaryColor
                // The colours are written to the same keys that longKeyOne through longKeyFive
                // return, so the two sets of names reach the same entries.
                prefs[customSecondaryColorKey()] = settings.customSecondaryColor
                prefs[customTertiaryColorKey()] = settings.customTertiaryColor
                prefs[customNeutralColorKey()] = settings.customNeutralColor
                prefs[customNeutralVariantColorKey()] = settings.customNeutralVariantColor
            }
            
            // When includeBottomNav is false, the key names and every bottom-nav visibility flag
            // keep their stored values.
            if (includeBottomNav) {
                // 1.5 Bottom Navigation Configuration
                prefs[keyNamesKey()] = keyTypes.joinToString(",") { it.name }
                
                // 1.6 Bottom Navigation Item Visibility
                prefs[bottomNavVisibilityVaultV2Key()] = settings.bottomNavVisibilityVaultV2
                prefs[bottomNavVisibilityPasswordsKey()] = settings.bottomNavVisibilityPasswords
                prefs[bottomNavVisibilityAuthenticatorKey()] = settings.bottomNavVisibilityAuthenticator
                prefs[bottomNavVisibilityCardWalletKey()] = settings.bottomNavVisibilityCardWallet
                prefs[bottomNavVisibilityGeneratorKey()] = settings.bottomNavVisibilityGenerator
                prefs[bottomNavVisibilityNotesKey()] = settings.bottomNavVisibilityNotes
                prefs[bottomNavVisibilitySendKey()] = settings.bottomNavVisibilitySend
                prefs[bottomNavVisibilityPasskeyKey()] = settings.bottomNavVisibilityPasskey
                prefs[bottomNavVisibilitySteamKey()] = settings.bottomNavVisibilitySteam
                prefs[useDraggableBottomNavKey()] = settings.useDraggableBottomNav
                prefs[autoHideBottomNavWhenSingleTabKey()] = settings.autoHideBottomNavWhenSingleTab
            }
            
            // 2. Quick Access & Main Page Style
            prefs[passwordListQuickAccessEnabledKey()] = settings.passwordListQuickAccessEnabled

            // 2.5 Browser App Configuration
            prefs[appNamesKey()] = appTypes.joinToString(",") { it.name }

            // 2.6 Password Entry Grouping & Card UI
            prefs[entryTitleModeKey()] = entryTitleMode.name
            prefs[modeNamesKey()] = modeTypes.joinToString(",") { it.name }
            prefs[passwordCardShowAuthenticatorKey()] = settings.passwordCardShowAuthenticator
            prefs[passwordCardHideOtherContentWhenAuthenticatorKey()] =
                settings.passwordCardHideOtherContentWhenAuthenticator
            // A blank value such as "   " is replaced by "AUTO", so this key is never written
            // blank. The next two lines do the same with "smart" and "strict".
            prefs[stackCardModeKey()] = settings.stackCardMode.ifBlank { "AUTO" }
            prefs[passwordGroupModeKey()] = settings.passwordGroupMode.ifBlank { "smart" }
            prefs[passwordWebsiteStackMatchModeKey()] =
                settings.passwordWebsiteStackMatchMode.ifBlank { "strict" }

            // 3. Authenticator Settings
            prefs[ruleNamesKey()] = ruleTypes.joinToString(",") { it.name }
            prefs[authenticatorCardHideCodeByDefaultKey()] = settings.authenticatorCardHideCodeByDefault
            prefs[valueModeKey()] = valueMode.name
            prefs[featureStateKey()] = featureState.name
            
            prefs[validatorSmoothProgressKey()] = settings.validatorSmoothProgress
            prefs[validatorVibrationEnabledKey()] = settings.validatorVibrationEnabled
            prefs[copyNextCodeWhenExpiringKey()] = settings.copyNextCodeWhenExpiring
            
            // 3.1 Security & Auth
            prefs[securityAnalysisAutoEnabledKey()] = settings.securityAnalysisAutoEnabled
            prefs[passwordDetailSecurityAnalysisEnabledKey()] = settings.passwordDetailSecurityAnalysisEnabled
            prefs[steamMiniProfileBackgroundEnabledKey()] = settings.steamMiniProfileBackgroundEnabled
            prefs[autofillAuthRequiredKey()] = settings.autofillAuthRequired

            // 3.2 Visual Presentation Mode
            prefs[iconCardsEnabledKey()] = settings.iconCardsEnabled
            
            // 4. Icon Style & Per-Page Styles
            // Unknown stored launcher names fall back to the defaults
            prefs[appLauncherIconKey()] = runCatching {
                // The name is trimmed before the lookup, so " MODERN " is stored as "MODERN".
                // valueOf is case-sensitive and throws IllegalArgumentException when no entry
                // matches; runCatching turns that into the default.
                LauncherIconType.valueOf(settings.appLauncherIcon.trim())
            }.getOrDefault(LauncherIconType.MODERN).name
            prefs[appLauncherLabelKey()] = runCatching {
                // Same pattern for the label: a trimmed exact match is kept, and anything else is
                // stored as MONICA_PASS.
                LauncherLabelType.valueOf(settings.appLauncherLabel.trim())
            }.getOrDefault(LauncherLabelType.MONICA_PASS).name
            prefs[passwordPageIconEnabledKey()] = settings.passwordPageIconEnabled
            prefs[authenticatorPageIconEnabledKey()] = settings.authenticatorPageIconEnabled
            prefs[passkeyPageIconEnabledKey()] = settings.passkeyPageIconEnabled
            prefs[iconStyleKey()] = iconStyle.name

            // When includeExtras is false, the separate username flag and the preset custom fields
            // JSON keep their stored values. The JSON string is written as given, without parsing.
            if (includeExtras) {
                // 5. Password Detail Extras
                // 5.1 Separate Username & Account Field
                prefs[separateUsernameAccountEnabledKey()] = settings.separateUsernameAccountEnabled

                // 5.2 Preset Custom Fields
                prefs[presetCustomFieldsJsonKey()] = presetCustomFieldsJson
            }

            // 6. Granular Field Visibility Settings
            prefs[usernameVisibilityKey()] = settings.passwordFieldVisibility.usernameVisibility
            prefs[passwordVisibilityKey()] = settings.passwordFieldVisibility.passwordVisibility
            prefs[emailVisibilityKey()] = settings.passwordFieldVisibility.emailVisibility
            prefs[phoneVisibilityKey()] = settings.passwordFieldVisibility.phoneVisibility
            prefs[cardVisibilityKey()] = settings.passwordFieldVisibility.cardVisibility
            prefs[noteVisibilityKey()] = settings.passwordFieldVisibility.noteVisibility
        }
    }

    /**
     * A cold Flow: each collect starts a new collection of source. The store reference is used
     * only to call toEntry on each snapshot.
     */
    private class MappedFlow(
        private val source: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
        private val store: PasswordStore,
    ) :
        kotlinx.coroutines.flow.Flow<DecryptedEntry> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<DecryptedEntry>) {
            // Wraps the collector so that every Preferences value from source reaches the caller
            // as a DecryptedEntry. Nothing is filtered, so a change to a key that toEntry ignores
            // still emits an entry.
            source.collect(MappedCollector(collector, store))
        }

        private class MappedCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<DecryptedEntry>,
            private val store: PasswordStore,
        ) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
            override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
                // One entry is emitted per snapshot, in the order source emits them.
                downstream.emit(store.toEntry(value))
            }
        }
    }

    /**
     * Maps each Preferences snapshot to the list of preset custom fields stored as JSON.
     */
    private class ListFieldReader(
        private val source: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    ) : kotlinx.coroutines.flow.Flow<List<app.vault2.PresetCustomField>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<app.vault2.PresetCustomField>>) {
            source.collect(ListFieldCollector(collector))
        }

        private class ListFieldCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<List<app.vault2.PresetCustomField>>,
        ) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
            override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
                // A missing key is replaced by the JSON text "[]" before parsing.
                val json = value[presetCustomFieldsJsonKey()] ?: "[]"
                downstream.emit(app.vault2.PresetCustomField.fromJsonList(json))
            }
        }
    }

    /**
     * Emits the flag_field value for each snapshot.
     */
    private class FlagFieldReader(
        private val source: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    ) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect(FlagFieldCollector(collector))
        }

        private class FlagFieldCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
        ) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
            override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
                // An absent flag reads as true, not false.
                val flag = value[flagFieldKey()] ?: true
                downstream.emit(flag)
            }
        }
    }

    /**
     * Emits the default_flag value for each snapshot.
     */
    private class DefaultFlagReader(
        private val source: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
    ) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect(DefaultFlagCollector(collector))
        }

        private class DefaultFlagCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
        ) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
            override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
                // Like flag_field, an absent default_flag reads as true.
                val flag = value[defaultFlagKey()] ?: true
                downstream.emit(flag)
            }
        }
    }

    /**
     * Each function builds a new key object on every call. DataStore compares keys by name, so new
     * objects still reach the same stored value. Both the name and the value type have to match
     * the code that reads the key.
     */
    companion object {
        fun flagOneKey() = booleanPreferencesKey("app_lock_enabled")
        fun flagTwoKey() = booleanPreferencesKey("enable_biometric")
        fun flagThreeKey() = booleanPreferencesKey("auto_clear_clipboard")
        fun flagFourKey() = booleanPreferencesKey("enable_recheck")
        fun flagFiveKey() = booleanPreferencesKey("screenshot_protection_enabled")
        fun flagSixKey() = booleanPreferencesKey("sync_enabled")
        fun flagSevenKey() = booleanPreferencesKey("flag_seven")
        fun flagEightKey() = booleanPreferencesKey("flag_eight")
        fun flagNineKey() = booleanPreferencesKey("flag_nine")
        /**
         * Boolean key that toEntry reads as dynamicColorEnabled.
         */
        fun enumKey() = booleanPreferencesKey("dynamic_color_enabled")
        fun enumNameKey() = stringPreferencesKey("theme_mode")
        fun enumNameTwoKey() = stringPreferencesKey("vault_icon")
        /**
         * String key that toEntry reads as progressBarStyle, looked up by entry name.
         */
        fun enumTwoKey() = stringPreferencesKey("progress_bar_style")
        fun nameKey() = stringPreferencesKey("color_scheme")
        fun intValueKey() = intPreferencesKey("app_lock_timeout")
        fun intKey() = intPreferencesKey("clipboard_clear_delay")
        /**
         * longKeyOne through longKeyFive return the custom colour keys themselves, so a write
         * through either name changes the same value.
         */
        fun longKeyOne() = customPrimaryColorKey()
        fun longKeyTwo() = customSecondaryColorKey()
        fun longKeyThree() = customTertiaryColorKey()
        fun longKeyFour() = customNeutralColorKey()
        fun longKeyFive() = customNeutralVariantColorKey()
        fun settingsKeyOne() = stringPreferencesKey("settings_one")
        fun settingsKeyTwo() = longPreferencesKey("settings_two")
        fun settingsKeyThree() = longPreferencesKey("settings_three")
        fun settingsKeyFour() = stringPreferencesKey("settings_four")
        /**
         * The three reset keys are aliases for app_lock_timeout, enable_biometric and
         * enable_recheck. ResetStoredFlags removes whatever sits under them.
         */
        fun resetKeyOne() = intValueKey()
        fun resetKeyTwo() = flagTwoKey()
        fun resetKeyThree() = flagFourKey()
        fun transitionDurationKey() = intPreferencesKey("transition_duration")
        fun transitionStyleKey() = stringPreferencesKey("transition_style")
        fun appLanguageKey() = stringPreferencesKey("app_language")
        fun retryLimitKey() = intPreferencesKey("retry_limit")
        fun flagFieldKey() = booleanPreferencesKey("flag_field")
        fun defaultFlagKey() = booleanPreferencesKey("default_flag")
        fun appLauncherIconKey() = stringPreferencesKey("app_launcher_icon")
        fun appLauncherLabelKey() = stringPreferencesKey("app_launcher_label")
        fun appNamesKey() = stringPreferencesKey("app_names")
        fun authenticatorCardHideCodeByDefaultKey() = booleanPreferencesKey("authenticator_card_hide_code_by_default")
        fun authenticatorPageIconEnabledKey() = booleanPreferencesKey("authenticator_page_icon_enabled")
        fun autoHideBottomNavWhenSingleTabKey() = booleanPreferencesKey("auto_hide_bottom_nav_when_single_tab")
        fun autofillAuthRequiredKey() = booleanPreferencesKey("autofill_auth_required")
        fun bottomNavVisibilityAuthenticatorKey() = booleanPreferencesKey("bottom_nav_visibility_authenticator")
        fun bottomNavVisibilityCardWalletKey() = booleanPreferencesKey("bottom_nav_visibility_card_wallet")
        fun bottomNavVisibilityGeneratorKey() = booleanPreferencesKey("bottom_nav_visibility_generator")
        fun bottomNavVisibilityNotesKey() = booleanPreferencesKey("bottom_nav_visibility_notes")
        fun bottomNavVisibilityPasskeyKey() = booleanPreferencesKey("bottom_nav_visibility_passkey")
        fun bottomNavVisibilityPasswordsKey() = booleanPreferencesKey("bottom_nav_visibility_passwords")
        fun bottomNavVisibilitySendKey() = booleanPreferencesKey("bottom_nav_visibility_send")
        fun bottomNavVisibilitySteamKey() = booleanPreferencesKey("bottom_nav_visibility_steam")
        fun bottomNavVisibilityVaultV2Key() = booleanPreferencesKey("bottom_nav_visibility_vault_v2")
        fun cardVisibilityKey() = booleanPreferencesKey("card_visibility")
        fun contextNamesKey() = stringPreferencesKey("context_names")
        fun copyNextCodeWhenExpiringKey() = booleanPreferencesKey("copy_next_code_when_expiring")
        fun customNeutralColorKey() = longPreferencesKey("custom_neutral_color")
        fun customNeutralVariantColorKey() = longPreferencesKey("custom_neutral_variant_color")
        fun customPrimaryColorKey() = longPreferencesKey("custom_primary_color")
        fun customSecondaryColorKey() = longPreferencesKey("custom_secondary_color")
        fun customTertiaryColorKey() = longPreferencesKey("custom_tertiary_color")
        fun emailVisibilityKey() = booleanPreferencesKey("email_visibility")
        fun entryTitleModeKey() = stringPreferencesKey("entry_title_mode")
        fun featureStateKey() = stringPreferencesKey("feature_state")
        fun fieldNamesKey() = stringPreferencesKey("field_names")
        fun iconCardsEnabledKey() = booleanPreferencesKey("icon_cards_enabled")
        fun iconSourceKey() = stringPreferencesKey("icon_source")
        fun iconStyleKey() = stringPreferencesKey("icon_style")
        fun keyNamesKey() = stringPreferencesKey("key_names")
        fun layoutModeKey() = stringPreferencesKey("layout_mode")
        fun menuStyleKey() = stringPreferencesKey("menu_style")
        fun modeNamesKey() = stringPreferencesKey("mode_names")
        fun noteVisibilityKey() = booleanPreferencesKey("note_visibility")
        fun oledPureBlackEnabledKey() = booleanPreferencesKey("oled_pure_black_enabled")
        fun passkeyPageIconEnabledKey() = booleanPreferencesKey("passkey_page_icon_enabled")
        fun passwordCardHideOtherContentWhenAuthenticatorKey() = booleanPreferencesKey("password_card_hide_other_content_when_authenticator")
        fun passwordCardShowAuthenticatorKey() = booleanPreferencesKey("password_card_show_authenticator")
        fun passwordDetailSecurityAnalysisEnabledKey() = booleanPreferencesKey("password_detail_security_analysis_enabled")
        fun passwordGroupModeKey() = stringPreferencesKey("password_group_mode")
        fun passwordListCategoryQuickFiltersEnabledKey() = booleanPreferencesKey("password_list_category_quick_filters_enabled")
        fun passwordListQuickAccessEnabledKey() = booleanPreferencesKey("password_list_quick_access_enabled")
        fun passwordListQuickFiltersEnabledKey() = booleanPreferencesKey("password_list_quick_filters_enabled")
        fun passwordListQuickFolderPathBannerEnabledKey() = booleanPreferencesKey("password_list_quick_folder_path_banner_enabled")
        fun passwordListQuickFoldersEnabledKey() = booleanPreferencesKey("password_list_quick_folders_enabled")
        fun passwordListSystemBackToParentFolderEnabledKey() = booleanPreferencesKey("password_list_system_back_to_parent_folder_enabled")
        fun passwordPageAggregateEnabledKey() = booleanPreferencesKey("password_page_aggregate_enabled")
        fun passwordPageIconEnabledKey() = booleanPreferencesKey("password_page_icon_enabled")
        fun passwordVisibilityKey() = booleanPreferencesKey("password_visibility")
        fun passwordWebsiteStackMatchModeKey() = stringPreferencesKey("password_website_stack_match_mode")
        fun phoneVisibilityKey() = booleanPreferencesKey("phone_visibility")
        fun presetCustomFieldsJsonKey() = stringPreferencesKey("preset_custom_fields_json")
        fun promptNamesKey() = stringPreferencesKey("prompt_names")
        fun ruleNamesKey() = stringPreferencesKey("rule_names")
        fun securityAnalysisAutoEnabledKey() = booleanPreferencesKey("security_analysis_auto_enabled")
        fun separateUsernameAccountEnabledKey() = booleanPreferencesKey("separate_username_account_enabled")
        fun stackCardModeKey() = stringPreferencesKey("stack_card_mode")
        fun stackMatchModeKey() = stringPreferencesKey("stack_match_mode")
        fun steamMiniProfileBackgroundEnabledKey() = booleanPreferencesKey("steam_mini_profile_background_enabled")
        fun toolNamesKey() = stringPreferencesKey("tool_names")
        fun useDraggableBottomNavKey() = booleanPreferencesKey("use_draggable_bottom_nav")
        fun usernameVisibilityKey() = booleanPreferencesKey("username_visibility")
        fun validatorSmoothProgressKey() = booleanPreferencesKey("validator_smooth_progress")
        fun validatorVibrationEnabledKey() = booleanPreferencesKey("validator_vibration_enabled")
        fun valueModeKey() = stringPreferencesKey("value_mode")
    }

    /**
     * A getter, so it is read again on each use. It resolves through the top-level delegate on the
     * application context, so every store instance reaches the same DataStore.
     */
    private val dataStore: DataStore<Preferences> get() = context.applicationContext.passwordStoreDataStore

    /** Every change of the stored settings, as one snapshot each time. */
    fun observeSettings(): Flow<DecryptedEntry> = MappedFlow(dataStore.data, this)

    /**
     * Both this and state build a new MappedFlow on each call or access, so each collector runs
     * its own collection of the data.
     */
    fun observe(): Flow<DecryptedEntry> = observeSettings()

    val state: Flow<DecryptedEntry> get() = observeSettings()

    /** The preset custom fields, an empty list until some are saved. */
    fun observeFlags(): Flow<List<app.vault2.PresetCustomField>> = ListFieldReader(dataStore.data)

    /**
     * Builds a DecryptedEntry from one snapshot, with one DecryptedEntry() providing the
     * fallbacks. A key that is missing, or an enum name with no exact match among the entries,
     * takes the default value. isPlusActivated is always the default and is never read from prefs.
     * For example, after resetSettings, appLockEnabled is false and appLockTimeout is
     * defaults.appLockTimeout.
     */
    fun toEntry(prefs: Preferences): DecryptedEntry {
        val defaults = DecryptedEntry()
        return DecryptedEntry(
            themeMode = prefs[enumNameKey()]?.let { name -> ThemeMode.entries.firstOrNull { it.name == name } } ?: defaults.themeMode,
            dynamicColorEnabled = prefs[enumKey()] ?: defaults.dynamicColorEnabled,
            colorScheme = prefs[nameKey()]?.let { name -> AchievementSource.entries.firstOrNull { it.name == name } } ?: defaults.colorScheme,
            customPrimaryColor = prefs[customPrimaryColorKey()] ?: defaults.customPrimaryColor,
            customSecondaryColor = prefs[customSecondaryColorKey()] ?: defaults.customSecondaryColor,
            customTertiaryColor = prefs[customTertiaryColorKey()] ?: defaults.customTertiaryColor,
            customNeutralColor = prefs[customNeutralColorKey()] ?: defaults.customNeutralColor,
            customNeutralVariantColor = prefs[customNeutralVariantColorKey()] ?: defaults.customNeutralVariantColor,
            transitionDuration = prefs[transitionDurationKey()] ?: defaults.transitionDuration,
            transitionStyle = prefs[transitionStyleKey()] ?: defaults.transitionStyle,
            appLanguage = prefs[appLanguageKey()] ?: defaults.appLanguage,
            progressBarStyle = prefs[enumTwoKey()]?.let { name -> ProgressBarStyle.entries.firstOrNull { it.name == name } } ?: defaults.progressBarStyle,
            screenshotProtectionEnabled = prefs[flagFiveKey()] ?: defaults.screenshotProtectionEnabled,
            isPlusActivated = defaults.isPlusActivated,
            autoClearClipboard = prefs[flagThreeKey()] ?: defaults.autoClearClipboard,
            clipboardClearDelay = prefs[intKey()] ?: defaults.clipboardClearDelay,
            appLockEnabled = prefs[flagOneKey()] ?: defaults.appLockEnabled,
            appLockTimeout = prefs[intValueKey()] ?: defaults.appLockTimeout,
            syncEnabled = prefs[flagSixKey()] ?: defaults.syncEnabled,
            enableBiometric = prefs[flagTwoKey()] ?: defaults.enableBiometric,
            enableRecheck = prefs[flagFourKey()] ?: defaults.enableRecheck,
            retryLimit = prefs[retryLimitKey()] ?: defaults.retryLimit,
            steamMiniProfileBackgroundEnabled = prefs[steamMiniProfileBackgroundEnabledKey()] ?: defaults.steamMiniProfileBackgroundEnabled,
        )
    }

    /**
     * Writes one key in its own edit transaction. The key type fixes the value type, so a Boolean
     * key only accepts a Boolean.
     */
    private suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    /** Turns the app lock off and forgets its timeout, biometric and recheck choices. */
    suspend fun resetSettings() {
        // All four changes of ResetStoredFlags commit in one transaction, so readers see either
        // none of them or all of them.
        dataStore.edit { with(ResetStoredFlags()) { it() } }
    }

    /** Before the first master password: the lock comes on and biometrics stay off until chosen. */
    suspend fun prepareSteamMasterPasswordSetup() {
        // FlagWriter sets the lock flag on and biometrics off in a single edit.
        dataStore.edit { FlagWriter().runSuspend(it) }
    }

    suspend fun setOptionA(value: Boolean) { dataStore.edit(PutBooleanOne(value)) }
    suspend fun setOptionB(value: Boolean) { dataStore.edit(PutBooleanTwo(value)) }
    suspend fun setProgressBarStyle(value: ProgressBarStyle) { dataStore.edit(PutEnumName(value)) }
    /**
     * Stores the icon's name under vault_icon through StoreEnumNameTwo.
     */
    suspend fun setIcon(value: VaultIcon) { dataStore.edit { with(StoreEnumNameTwo(value)) { it() } } }
    /**
     * Writes app_lock_timeout through IntWriter. toEntry reads it back as appLockTimeout.
     */
    suspend fun setIntOptionJ(value: Int) { dataStore.edit { IntWriter(value).runSuspend(it) } }
    suspend fun setOptionK(value: Boolean) { dataStore.edit(PutBooleanThree(value)) }
    suspend fun setOptionL(value: Boolean) { dataStore.edit(PutBooleanFive(value)) }
    suspend fun setIntOptionM(value: Int) { dataStore.edit(PutIntValue(value)) }
    suspend fun setColorScheme(value: AchievementSource) { dataStore.edit(PutNameValue(value)) }
    suspend fun setTimings(a: Long, b: Long, c: Long, d: Long, e: Long) { dataStore.edit(PutLongValues(a, b, c, d, e)) }
    suspend fun setOptionP(value: Boolean) { dataStore.edit(PutBooleanFour(value)) }
    /**
     * Writes screenshot_protection_enabled through StoreFlagFive.
     */
    suspend fun setOptionQ(value: Boolean) { dataStore.edit { with(StoreFlagFive(value)) { it() } } }
    /**
     * Stores the enum's name under app_language as a plain string, and toEntry returns that string
     * as appLanguage unchanged.
     */
    suspend fun setLanguage(value: InventorySnapshot) { put(appLanguageKey(), value.name) }
    suspend fun setOptionS(value: Boolean) { dataStore.edit { with(StoreFlagSix(value)) { it() } } }
    /**
     * Writes steam_mini_profile_background_enabled, which toEntry reads back.
     */
    suspend fun setOptionT(value: Boolean) { put(steamMiniProfileBackgroundEnabledKey(), value) }
    suspend fun setOptionU(value: Boolean) { dataStore.edit { with(StoreFlagSeven(value)) { it() } } }
    suspend fun setOptionV(value: Boolean) { dataStore.edit { with(StoreFlagEight(value)) { it() } } }
    suspend fun setOptionW(value: Boolean) { dataStore.edit { with(StoreFlagNine(value)) { it() } } }
    /**
     * Writes validator_vibration_enabled in its own transaction.
     */
    suspend fun setOptionX(value: Boolean) { put(validatorVibrationEnabledKey(), value) }
    /**
     * Stores the theme name through StoreEnumName. toEntry maps it back by exact name match.
     */
    suspend fun setThemeMode(value: ThemeMode) { dataStore.edit { with(StoreEnumName(value)) { it() } } }
    /**
     * Writes transition_duration, which toEntry reads as transitionDuration.
     */
    suspend fun setIntOptionZ(value: Int) { put(transitionDurationKey(), value) }

    /**
     * Same write as setOptionS: sync_enabled through StoreFlagSix.
     */
    suspend fun setSyncEnabled(enabled: Boolean) = setOptionS(enabled)

    /** Saves the launcher icon choice. */
    suspend fun setAppLauncherIcon(icon: LauncherIconType) {
        // NameWriter writes the icon's enum name under app_launcher_icon in one edit.
        dataStore.edit { NameWriter(icon).runSuspend(it) }
    }
}

/**
 * The preferencesDataStore delegate backs the file named settings and keeps one DataStore instance
 * for the property. Every Context it is read through shares that instance, which is what dataStore
 * relies on.
 */
private val Context.passwordStoreDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
