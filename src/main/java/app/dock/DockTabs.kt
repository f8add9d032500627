/*
 * Maps each DockTab to the icon and the localized label the dock shows for it. Both use when
 * expressions with no else branch, so adding a tab requires a new branch in each.
 */
package app.dock

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Store
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A plain function that can be called outside composition and returns Material default icons.
 */
internal fun DockTab.presentation(): ImageVector = when (this) {
    DockTab.TOKEN -> Icons.Default.Key
    DockTab.LIBRARY -> Icons.Default.SportsEsports
    DockTab.STORE -> Icons.Default.Store
    DockTab.CHAT -> Icons.Default.Chat
    DockTab.SETTINGS -> Icons.Default.Settings
}

/**
 * Needs composition because stringResource resolves text for the current locale.
 */
@Composable
internal fun DockTab.label(): String = when (this) {
    DockTab.TOKEN -> stringResource(R.string.tab_token)
    DockTab.LIBRARY -> stringResource(R.string.tab_library)
    DockTab.STORE -> stringResource(R.string.tab_store)
    DockTab.CHAT -> stringResource(R.string.tab_chat)
    DockTab.SETTINGS -> stringResource(R.string.tab_settings)
}
