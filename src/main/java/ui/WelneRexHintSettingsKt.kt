/*
 * Builds a settings row that opens the store hint settings screen, and builds that screen. The
 * screen has four toggles that reflect settings observed from a SyncEvent flow; each change is
 * written back through a SyncEvent setter launched in the screen's coroutine scope. A separate
 * local sync toggle keeps its own Compose state. That state starts from SyncSettings.isAvailable()
 * and is written through setSyncEnabled on the calling thread. The LazyColumn adds bottom padding
 * taken from LocalDockClearance.
 */
package ui

import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.TipsAndUpdates
import androidx.compose.material.icons.filled.FamilyRestroom
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.mdbx.ui.SettingsItem as SettingsEntry
import app.mdbx.ui.SettingsSection
import app.mdbx.ui.SettingsSwitchItem as SettingsSwitchEntry
import kotlinx.coroutines.launch
import model.SteamStoreHintSettings
import steam.navigation.ui.LocalDockClearance
import app.account.store.SyncSettings
import repository.SyncEvent
import app.R.string as AppStrings

/**
 * Resolves its title and subtitle from string resources and passes onClick through unchanged; any
 * navigation is left to the caller.
 */
@Composable
fun WelneRexHintSettingsEntry(onClick: () -> Unit) {
    val context = LocalContext.current
    SettingsEntry(
        icon = Icons.Default.TipsAndUpdates,
        title = context.getString(AppStrings.steam_store_hint_settings_title),
        subtitle = context.getString(AppStrings.steam_store_hint_settings_description),
        onClick = onClick
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WelneRexHintSettingsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on context, so both helpers are created once and only rebuilt if the composition's
    // context changes, instead of on every recomposition.
    val syncEvent = remember(context) { SyncEvent(context) }
    val appSettings = remember(context) { SyncSettings(context) }
    // Until the flow emits, the switches show the default SteamStoreHintSettings() values. After a
    // setter runs, the new value comes back through this flow, which recomposes the screen.
    val settings by syncEvent.observeSettings().collectAsState(initial = SteamStoreHintSettings())
    var localSyncEnabled by remember { mutableStateOf(appSettings.isAvailable()) }
    val dockClearance = LocalDockClearance.current
    // The back arrow only calls onNavigateBack; leaving the screen saves nothing, because every
    // toggle is written as soon as it changes.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(context.getString(AppStrings.steam_store_hint_settings_title))
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = context.getString(AppStrings.back)
                        )
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            // Keep the last item clear of the bottom dock.
            contentPadding = PaddingValues(
                bottom = dockClearance + 24.dp
            )
        ) {
            // The local sync section is the only toggle driven by local state rather than by the
            // observed settings flow.
            item {
                SettingsSection(title = context.getString(AppStrings.steam_store_hint_section_local)) {
                    // Updates the remembered state first, so the switch redraws, and then calls
                    // setSyncEnabled. No coroutine is launched for this write, unlike the hint
                    // toggles below.
                    SettingsSwitchEntry(
                        icon = Icons.Default.CloudSync,
                        title = context.getString(AppStrings.steam_store_hint_local_sync_title),
                        subtitle = context.getString(AppStrings.steam_store_hint_local_sync_description),
                        checked = localSyncEnabled,
                        onCheckedChange = {
                            localSyncEnabled = it
                            appSettings.setSyncEnabled(it)
                        }
                    )
                }
            }
            // Each hint switch's checked value comes only from settings. Tapping one launches the
            // matching setter, and the switch changes only once the flow emits the updated
            // settings.
            item {
                SettingsSection(title = context.getString(AppStrings.steam_store_hint_section_hints)) {
                    // For example, turning this on launches setOwnershipHintsEnabled(true). The
                    // switch shows on only after observeSettings() emits ownershipHintsEnabled =
                    // true.
                    SettingsSwitchEntry(
                        icon = Icons.Default.CheckCircle,
                        title = context.getString(AppStrings.steam_store_hint_ownership_title),
                        subtitle = context.getString(AppStrings.steam_store_hint_ownership_description),
                        checked = settings.ownershipHintsEnabled,
                        onCheckedChange = { enabled ->
                            scope.launch { syncEvent.setOwnershipHintsEnabled(enabled) }
                        }
                    )
                    // Works the same way as the ownership switch, but reads and writes
                    // familySharingHintsEnabled.
                    SettingsSwitchEntry(
                        icon = Icons.Default.FamilyRestroom,
                        title = context.getString(AppStrings.steam_store_hint_family_sharing_title),
                        subtitle = context.getString(AppStrings.steam_store_hint_family_sharing_description),
                        checked = settings.familySharingHintsEnabled,
                        onCheckedChange = { enabled ->
                            scope.launch { syncEvent.setFamilySharingHintsEnabled(enabled) }
                        }
                    )
                    // Works the same way, reading wishlistHintsEnabled and writing it through
                    // setWishlistHintsEnabled.
                    SettingsSwitchEntry(
                        icon = Icons.Default.Favorite,
                        title = context.getString(AppStrings.steam_store_hint_wishlist_title),
                        subtitle = context.getString(AppStrings.steam_store_hint_wishlist_description),
                        checked = settings.wishlistHintsEnabled,
                        onCheckedChange = { enabled ->
                            scope.launch { syncEvent.setWishlistHintsEnabled(enabled) }
                        }
                    )
                }
            }
            // The tags section uses the same pattern as the hints section: storeTagsEnabled is
            // read from the flow and written through setStoreTagsEnabled in the screen's scope.
            item {
                SettingsSection(title = context.getString(AppStrings.steam_store_hint_section_tags)) {
                    // Because it launches in rememberCoroutineScope, a write still in progress is
                    // cancelled if the screen leaves composition before the setter finishes.
                    SettingsSwitchEntry(
                        icon = Icons.AutoMirrored.Filled.Label,
                        title = context.getString(AppStrings.steam_store_hint_store_tags_title),
                        subtitle = context.getString(AppStrings.steam_store_hint_store_tags_description),
                        checked = settings.storeTagsEnabled,
                        onCheckedChange = { enabled ->
                            scope.launch { syncEvent.setStoreTagsEnabled(enabled) }
                        }
                    )
                }
            }
        }
    }
}
