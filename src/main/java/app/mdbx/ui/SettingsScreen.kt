package app.mdbx.ui

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.ScreenLockPortrait
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.R
import app.backup.LegacyCsvImport
import app.data.SettingsManager
import app.vault.SettingsViewModel
import app.vault2.DecryptedEntry
import steam.links.settings.SteamLinkHandlingSettingsEntry
import kotlinx.coroutines.launch

/** Which shared settings surface SettingsScreen draws. */
enum class SettingsScreenVariant { COMPACT_HOME, DATA_MANAGEMENT, APPEARANCE, ADDITIONAL }

/** The group an ADDITIONAL surface shows; the same constants as SearchHighlightMode. */
typealias AdditionalSettingsGroup = SearchHighlightMode

/** One row of the settings home: a switch row when onCheckedChange is set, else a link row. */
data class SteamSettingsEntry(
    val icon: ImageVector,
    val title: String,
    val subtitle: String?,
    val onClick: () -> Unit = {},
    val checked: Boolean = false,
    val onCheckedChange: ((Boolean) -> Unit)? = null,
)

/** The rows of the settings home, with texts read from context in its current language. */
fun buildSteamSettingsEntries(
    context: Context,
    screenshotProtectionEnabled: Boolean,
    onScreenshotProtectionChange: (Boolean) -> Unit,
    onMasterPassword: () -> Unit,
    onDataManagement: () -> Unit,
    onAppearance: () -> Unit,
    onNavigation: () -> Unit,
    onSteamFeatures: () -> Unit,
    onNotifications: () -> Unit,
): List<SteamSettingsEntry> = listOf(
    SteamSettingsEntry(
        Icons.Default.ScreenLockPortrait,
        context.getString(R.string.settings_screenshot_protection),
        context.getString(R.string.settings_screenshot_protection_summary),
        checked = screenshotProtectionEnabled,
        onCheckedChange = onScreenshotProtectionChange,
    ),
    SteamSettingsEntry(Icons.Default.Lock, context.getString(R.string.settings_master_password), context.getString(R.string.settings_master_password_summary), onMasterPassword),
    SteamSettingsEntry(Icons.Default.Storage, context.getString(R.string.settings_data_management), context.getString(R.string.settings_data_management_summary), onDataManagement),
    SteamSettingsEntry(Icons.Default.Palette, context.getString(R.string.settings_appearance), context.getString(R.string.settings_appearance_summary), onAppearance),
    SteamSettingsEntry(Icons.Default.Dashboard, context.getString(R.string.settings_navigation), context.getString(R.string.settings_navigation_summary), onNavigation),
    SteamSettingsEntry(Icons.Default.SportsEsports, context.getString(R.string.settings_steam_features), context.getString(R.string.settings_steam_features_summary), onSteamFeatures),
    SteamSettingsEntry(Icons.Default.Notifications, context.getString(R.string.settings_notifications), context.getString(R.string.settings_notifications_summary), onNotifications),
)

/**
 * The shared settings surface: the home list (COMPACT_HOME) and the data-management, appearance
 * and additional groups. Every row only calls back; the host switches sections.
 */
@Composable
fun SettingsScreen(
    settings: DecryptedEntry,
    settingsManager: SettingsManager,
    settingsViewModel: SettingsViewModel,
    scrollState: ScrollState,
    variant: SettingsScreenVariant,
    title: String?,
    onNavigateBack: () -> Unit,
    onNavigateToImport: () -> Unit,
    onNavigateToExport: () -> Unit,
    onNavigateToBackup: () -> Unit,
    onNavigateToDock: () -> Unit,
    onNavigateToColors: () -> Unit,
    onNavigateToMasterPassword: () -> Unit,
    onNavigateToPlus: () -> Unit,
    onNavigateToDeveloper: () -> Unit,
    onNavigateToExtensions: () -> Unit,
    onNavigateToNetworkOptimization: () -> Unit,
    onNavigateToStoreHints: () -> Unit,
    onNavigateToPriceData: () -> Unit,
    onNavigateToDataManagement: () -> Unit,
    onNavigateToAppearance: () -> Unit,
    onNavigateToSteamFeatures: () -> Unit,
    entries: List<SteamSettingsEntry>,
    columns: Int,
    additionalGroup: AdditionalSettingsGroup,
    canNavigateBack: Boolean,
    modifier: Modifier = Modifier,
    context: Context,
    onNavigateToPasswordList: () -> Unit = {},
) {
    val policy = SettingsSurfacePolicy()
    Column(modifier = modifier) {
        if (canNavigateBack) {
            SettingsItemRow(onNavigateBack, title, context, policy, false, {}).Content()
        } else {
            Text(
                text = title ?: context.getString(R.string.settings_title),
                modifier = Modifier.statusBarsPadding().padding(horizontal = 24.dp, vertical = 16.dp),
                style = MaterialTheme.typography.headlineMedium,
            )
        }
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
            when (variant) {
                SettingsScreenVariant.COMPACT_HOME -> {
                    // Wide layouts split the home rows into columns of equal length.
                    val perColumn = (entries.size + columns - 1) / columns.coerceAtLeast(1)
                    Row(horizontalArrangement = Arrangement.spacedBy(0.dp)) {
                        entries.chunked(perColumn.coerceAtLeast(1)).forEach { part ->
                            SettingsGroup(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                                part.forEach { EntryRow(it) }
                            }
                        }
                    }
                    SettingsSection(context.getString(R.string.settings_more)) {
                        if (policy.showExtensions) {
                            LinkRow(Icons.Default.Extension, R.string.settings_extensions, R.string.settings_extensions_summary, context, onNavigateToExtensions)
                        }
                        LinkRow(Icons.Default.Star, R.string.settings_plus, R.string.settings_plus_summary, context, onNavigateToPlus)
                        if (policy.showDeveloperSettings) {
                            LinkRow(Icons.Default.Build, R.string.developerSettingsTitle, R.string.settings_developer_summary, context, onNavigateToDeveloper)
                        }
                    }
                }
                SettingsScreenVariant.DATA_MANAGEMENT -> SettingsSection(context.getString(R.string.settings_data_management)) {
                    val scope = rememberCoroutineScope()
                    val csvPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                        if (uri != null) scope.launch {
                            val text = runCatching { LegacyCsvImport.import(context, uri) }.fold(
                                { (added, warnings) -> context.getString(R.string.settings_csv_import_done, added, warnings.size) + warnings.joinToString("") { "\n$it" } },
                                { context.getString(R.string.settings_csv_import_failed, it.message ?: it.toString()) },
                            )
                            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                        }
                    }
                    LinkRow(Icons.Default.SwapHoriz, R.string.settings_import, R.string.settings_import_summary, context, onNavigateToImport)
                    LinkRow(Icons.Default.Key, R.string.settings_password_list, R.string.settings_password_list_summary, context, onNavigateToPasswordList)
                    LinkRow(Icons.Default.Description, R.string.settings_csv_import, R.string.settings_csv_import_summary, context) { csvPicker.launch(arrayOf("text/*")) }
                    LinkRow(Icons.Default.Backup, R.string.settings_webdav_backup, R.string.settings_webdav_backup_summary, context, onNavigateToExport)
                    LinkRow(Icons.Default.Cloud, R.string.mdbxManagerText, R.string.settings_mdbx_summary, context, onNavigateToBackup)
                    KeePassRows(context)
                    MiveraRows(context)
                    ClearDataRow(context)
                }
                SettingsScreenVariant.APPEARANCE -> SettingsSection(context.getString(R.string.settings_appearance)) {
                    LinkRow(Icons.Default.Palette, R.string.settings_colors, R.string.settings_colors_summary, context, onNavigateToColors)
                    AppearanceSettingsRows(settings, settingsViewModel, context)
                }
                SettingsScreenVariant.ADDITIONAL -> when (additionalGroup) {
                    AdditionalSettingsGroup.NAVIGATION -> SettingsSection(context.getString(R.string.settings_navigation)) {
                        LinkRow(Icons.Default.Tune, R.string.dock_order_title, R.string.settings_navigation_summary, context, onNavigateToDock)
                    }
                    AdditionalSettingsGroup.STEAM_EXPERIENCE -> SettingsSection(context.getString(R.string.settings_steam_features)) {
                        LinkRow(Icons.Default.Wifi, R.string.settings_network_optimization, R.string.settings_network_optimization_summary, context, onNavigateToNetworkOptimization)
                        LinkRow(Icons.Default.LocalOffer, R.string.settings_store_hints, R.string.settings_store_hints_summary, context, onNavigateToStoreHints)
                        LinkRow(Icons.Default.AttachMoney, R.string.settings_price_data, R.string.settings_price_data_summary, context, onNavigateToPriceData)
                        SteamLinkHandlingSettingsEntry()
                    }
                    AdditionalSettingsGroup.NONE -> Unit
                }
            }
            Spacer(Modifier.height(96.dp))
        }
    }
}

@Composable
private fun EntryRow(entry: SteamSettingsEntry) {
    val onCheckedChange = entry.onCheckedChange
    if (onCheckedChange != null) {
        SettingsSwitchItem(entry.icon, entry.title, entry.subtitle, entry.checked, onCheckedChange)
    } else {
        SettingsItem(entry.icon, entry.title, entry.subtitle, entry.onClick)
    }
}

@Composable
private fun LinkRow(icon: ImageVector, title: Int, subtitle: Int, context: Context, onClick: () -> Unit) {
    SettingsItem(icon, context.getString(title), context.getString(subtitle), onClick)
}
