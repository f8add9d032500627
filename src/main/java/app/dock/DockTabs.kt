package app.dock

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.icons.ChatIcon
import app.icons.LibraryIcon
import app.icons.SettingsIcon
import app.icons.StoreIcon
import app.icons.TokenIcon
import source.IconImage

/**
 * Exhaustive when: adding a DockTab fails to compile until it gets an icon here and a label below.
 */
internal fun DockTab.presentation(): IconImage = when (this) {
    DockTab.TOKEN -> TokenIcon(AppTheme.iconSet)
    DockTab.LIBRARY -> LibraryIcon(AppTheme.iconSet)
    DockTab.STORE -> StoreIcon(AppTheme.iconSet)
    DockTab.CHAT -> ChatIcon(AppTheme.iconSet)
    DockTab.SETTINGS -> SettingsIcon(AppTheme.iconSet)
}

/**
 * Composable because stringResource reads resources from the current composition.
 */
@Composable
internal fun DockTab.label(): String = when (this) {
    DockTab.TOKEN -> stringResource(R.string.tab_token)
    DockTab.LIBRARY -> stringResource(R.string.tab_library)
    DockTab.STORE -> stringResource(R.string.tab_store)
    DockTab.CHAT -> stringResource(R.string.tab_chat)
    DockTab.SETTINGS -> stringResource(R.string.tab_settings)
}
