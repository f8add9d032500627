/*
 * Draws a vertical navigation rail with one item for each entry of order, in exactly the given
 * order. Each item shows the tab's icon and label. A tap only calls onSelected with that tab, so
 * the caller owns the selection and must pass it back as selected for the highlight to move.
 * Unlike SteamFixedBottomBar, this rail does not run order through DockTab.normalizeOrder.
 */
package steam.navigation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dock.DockTab
import app.dock.label
import app.dock.presentation

@Composable
fun SteamAdaptiveNavigationRail(
    order: List<DockTab>,
    selected: DockTab,
    onSelected: (DockTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // The insets are zeroed, so the rail adds no system-bar padding of its own and the enclosing
    // layout has to handle any insets.
    NavigationRail(
        modifier = modifier.fillMaxHeight(),
        containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.96f),
        windowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        // The column scrolls vertically, so on a short window a long tab list stays reachable
        // instead of being clipped.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            order.forEach { tab ->
                val label = tab.label()
                // An item is highlighted when its tab equals selected; if order holds a tab twice,
                // both copies render and both highlight. Labels may wrap to two lines before they
                // are ellipsized.
                NavigationRailItem(
                    selected = selected == tab,
                    onClick = { onSelected(tab) },
                    icon = { Icon(tab.presentation(), contentDescription = label) },
                    label = {
                        Text(
                            label,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.labelMedium
                        )
                    },
                    alwaysShowLabel = true
                )
            }
        }
    }
}
