/*
 * Shows a selection bar comparing the given selected count with the snapshot's distinct games,
 * plus a select-all action on the shared selection state.
 */
package steam.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.steam.filter.LibraryFilterSelection
import steam.library.InventorySnapshot

internal class RalleDexSelectionItem(
    private val count: Int,
    private val snapshot: InventorySnapshot,
    private val selection: MutableState<Boolean>,
    private val filterState: MutableState<LibraryFilterSelection>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The filter is read from filterState through libraryFilterSelection each time this item
        // composes.
        val selectionFilter = libraryFilterSelection(filterState)
        // Duplicates by appId count once, so games with appIds 10, 10, 20 give a total of 2.
        val eligibleGames = snapshot.games.distinctBy { it.appId }
        SelectionBar(
            selection = selectionFilter,
            selectedCount = count,
            totalCount = eligibleGames.size,
            onSelectAll = { selection.selectAllGames(true) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}
