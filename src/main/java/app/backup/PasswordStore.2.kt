package app.backup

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

/**
 * Settings are persisted as flat preference keys. Enum values and enum lists are stored as their
 * constant names, and the readers below supply defaults for keys that were never written.
 */
class PasswordStore {

    private class FlagWriter {
        suspend fun runSuspend(prefs: MutablePreferences) {
            // Both keys are written in one edit, so readers never see one changed without the
            // other.
            prefs[flagOneKey()] = true
            prefs[flagTwoKey()] = false
        }
    }

    private class IntWriter(
        private val value: Int,
    ) {
        suspend fun runSuspend(prefs: MutablePreferences) {
            // The value is stored as given, with no range check.
            prefs[intValueKey()] = value
        }
    }

    private class NameWriter(
        private val launcherIcon: LauncherIconType,
    ) {
        suspend fun runSuspend(prefs: MutablePreferences) {
            // The enum name is stored, which is the form the settings writer reads back through
            // valueOf.
            prefs[appLauncherIconKey()] = launcherIcon.name
        }
    }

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
         * Every write goes into the same MutablePreferences. Each key is assigned once here, so
         * the order of the lines has no effect on the result.
         */
        suspend fun runSuspend(prefs: MutablePreferences) {
            // 0. Password List Quick Filters
            prefs[passwordListQuickFiltersEnabledKey()] = settings.passwordListQuickFiltersEnabled
            // Enum names cannot contain commas, so splitting on "," recovers the list, e.g. [A, B]
            // becomes "A,B". An empty list writes "", so the key is set to empty rather than left
            // as it was.
            prefs[contextNamesKey()] = contextTypes.joinToString(",") { it.name }
            prefs[passwordListCategoryQuickFiltersEnabledKey()] =
                settings.passwordListCategoryQuickFiltersEnabled
            prefs[passwordListQuickFoldersEnabledKey()] = settings.passwordListQuickFoldersEnabled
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

            // When this flag is false, these keys are not touched at all. Values already in the
            // store stay as they were rather than being reset.
            if (includeAppearance) {
                // 1.2 Appearance
                prefs[oledPureBlackEnabledKey()] = settings.oledPureBlackEnabled

                // 1.3 Global Icon Mapping Source
                prefs[iconSourceKey()] = iconSource.name

                // Custom Palette through settings
                prefs[customPrimaryColorKey()] = settings.customPrimaryColor
                prefs[customSecondaryColorKey()] = settings.customSecondaryColor
                prefs[customTertiaryColorKey()] = settings.customTertiaryColor
                prefs[customNeutralColorKey()] = settings.customNeutralColor
                prefs[customNeutralVariantColorKey()] = settings.customNeutralVariantColor
            }
            
            // As with appearance, skipping this block keeps the previously stored navigation order
            // and visibility flags.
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
            // Blank or whitespace-only values become "AUTO". Any other text is stored as given,
            // with no check that it is a known mode.
            prefs[stackCardModeKey()] = settings.stackCardMode.ifBlank { "AUTO" }
            // A blank group mode is stored as "smart". Non-blank values pass through unchecked.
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
                // The name is trimmed, then matched with valueOf, which is exact and
                // case-sensitive. " MODERN " is accepted, but "modern" or a blank string throws
                // and falls back to MODERN. The stored value is therefore always a real
                // LauncherIconType name.
                LauncherIconType.valueOf(settings.appLauncherIcon.trim())
            }.getOrDefault(LauncherIconType.MODERN).name
            // Same rule as the launcher icon. Any name that is not an exact LauncherLabelType
            // constant after trimming is stored as MONICA_PASS.
            prefs[appLauncherLabelKey()] = runCatching {
                LauncherLabelType.valueOf(settings.appLauncherLabel.trim())
            }.getOrDefault(LauncherLabelType.MONICA_PASS).name
            prefs[passwordPageIconEnabledKey()] = settings.passwordPageIconEnabled
            prefs[authenticatorPageIconEnabledKey()] = settings.authenticatorPageIconEnabled
            prefs[passkeyPageIconEnabledKey()] = settings.passkeyPageIconEnabled
            prefs[iconStyleKey()] = iconStyle.name

            // When extras are excluded, the stored preset JSON and username split flag keep their
            // earlier values.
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

    private class MappedFlow(
        private val source: kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>,
        private val store: PasswordStore,
    ) :
        kotlinx.coroutines.flow.Flow<DecryptedEntry> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<DecryptedEntry>) {
            // Each Preferences emission from the source produces exactly one mapped entry. Nothing
            // is filtered or deduplicated, so unrelated key changes still emit again.
            source.collect(MappedCollector(collector, store))
        }

        private class MappedCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<DecryptedEntry>,
            private val store: PasswordStore,
        ) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
            override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
                // The mapping runs inside the upstream collect. A throw from toEntry ends the
                // whole collection.
                downstream.emit(store.toEntry(value))
            }
        }
    }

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
                // A missing key reads as an empty JSON array, so subscribers get an empty list
                // instead of an absent value.
                val json = value[presetCustomFieldsJsonKey()] ?: "[]"
                downstream.emit(app.vault2.PresetCustomField.fromJson(json))
            }
        }
    }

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
                // An unset key counts as enabled. The flag reads false only after false has been
                // stored explicitly.
                val flag = value[flagFieldKey()] ?: true
                downstream.emit(flag)
            }
        }
    }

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
                // As with the field flag, an unset key defaults to true.
                val flag = value[defaultFlagKey()] ?: true
                downstream.emit(flag)
            }
        }
    }
}
