/*
 * Draws a full-width bottom navigation bar with one item per dock tab. The list first passes
 * through DockTab.normalizeOrder, so the order shown can differ from the order passed in. Taps are
 * reported through onSelected, and selected drives the highlight, so the caller keeps the
 * selection state.
 */
package steam.navigation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dock.DockTab
import app.dock.label
import app.dock.presentation

@Composable
fun SteamFixedBottomBar(
    modifier: Modifier = Modifier,
    order: List<DockTab>,
    selected: DockTab,
    onSelected: (DockTab) -> Unit
) {
    // The container uses the plain surface color with no tonal elevation. Its insets come from
    // rememberSteamWindowBottomInsets, whereas the rail zeroes its insets.
    NavigationBar(
        modifier = modifier.fillMaxWidth(),
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        windowInsets = rememberSteamWindowBottomInsets()
    ) {
        DockTab.normalizeOrder(order).forEach { tab ->
            val label = tab.label()
            // Labels are cut to a single line with an ellipsis, where the rail allows two lines.
            NavigationBarItem(
                selected = selected == tab,
                onClick = { onSelected(tab) },
                icon = { Icon(tab.presentation(), contentDescription = label) },
                label = {
                    Text(
                        label,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                },
                alwaysShowLabel = true
            )
        }
    }
}
