/*
 * Lays out one group of workshop items as a row of tiles, 8 dp apart, with each tile taking an
 * equal weighted share of the width. Each tile's click action is remembered per view model and
 * item, so recomposition reuses the same action object while both stay the same.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.workshop.WorkshopItem
import steam.workshop.WorkshopViewModel
import raltatix.ru.monica.steam.workshop.download.WallpaperTile

@Composable
fun LazyItemScope.ItemsGroupContent(
    groups: List<List<WorkshopItem>>,
    index: Int,
    viewModel: WorkshopViewModel,
) {
    // The index must be within groups, or the lookup throws.
    val items = groups[index]
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every tile gets weight 1. With two items, each takes half the row less the 8 dp gap. An
        // empty group composes an empty row.
        items.forEach {
            val action = remember(viewModel, it) {
                OpenItemAction(viewModel, it)
            }
            WallpaperTile(item = it, onClick = action, modifier = Modifier.weight(1f))
        }
        // A lone tile keeps its half width.
        if (items.size == 1) {
            Spacer(Modifier.weight(1f))
        }
    }
}
