/*
 * Provides the settings row that opens the LanmeRel page and the page itself. The entry only
 * forwards its onClick to SettingsItem, so the caller decides the navigation. The screen puts a
 * top bar wired to onNavigateBack inside a Scaffold and a scrolling column holding one rounded
 * surface with the subtitle text. Its bottom padding grows with the dock clearance read from a
 * composition local.
 */
package lanmerel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Radar
import app.ui.components.settingsSubpageTopBar
import app.R.string as AppStrings
import app.mdbx.ui.SettingsItem
import steam.navigation.ui.LocalDockClearance

@Composable
fun LanmeRelSettingsEntry(onClick: () -> Unit) {
    SettingsItem(
        icon = Icons.Default.Radar,
        title = stringResource(AppStrings.lanmeRelTitle),
        subtitle = stringResource(AppStrings.lanmeRelEntrySubtitle),
        onClick = onClick,
    )
}

@Composable
fun LanmeRelSettingsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition and added to 24 as a raw dp count, so a clearance of 56 gives 80.dp
    // of bottom padding.
    val dockClearance = LocalDockClearance.current.value
    // The content lambda's padding holds the space taken by the top bar.
    Scaffold(
        modifier = modifier,
        topBar = { settingsSubpageTopBar(stringResource(AppStrings.lanmeRelTitle), onNavigateBack) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp)
                // keeps the last item clear of the dock
                .padding(bottom = (dockClearance + 24.dp.value).dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Surface(
                shape = MaterialTheme.shapes.extraLarge,
                color = MaterialTheme.colorScheme.surfaceContainerLow,
            ) {
                Text(stringResource(AppStrings.lanmeRelSubtitle))
            }
        }
    }
}
