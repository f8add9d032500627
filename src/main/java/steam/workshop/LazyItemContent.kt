/*
 * Renders one import entry as a full-width elevated card, with a click callback built from
 * onSelect and the entry; ElevatedItemCard draws the body. The semantics and click objects are
 * remembered, keyed on their inputs, so recomposition reuses them.
 */
package steam.workshop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.fillMaxWidth

class LazyItemContent(
    private val entries: List<WorkshopImportEntry>,
    private val presetList: PresetList,
    private val interactive: Boolean,
    private val selected: Set<String>,
    private val onSelect: (String) -> Unit,
    private val onOpen: (WorkshopImportEntry) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val entry = entries[index]
        // The card is enabled only when the entry has failed, presetList is not loaded and
        // interactive is false; in every other case it shows the disabled colors below.
        val enabled = entry.isFailed() && !presetList.isLoaded() && !interactive
        val colors = CardDefaults.elevatedCardColors(
            disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        val semantics = remember(selected, entry) {
            ItemSemanticsAction(selected, entry)
        }
        val modifier = Modifier
            .fillMaxWidth()
            .semantics(properties = semantics)
        val click = remember(onSelect, entry) { ItemClickCallback(onSelect, entry) }
        ElevatedCard(click, modifier, enabled, colors = colors) {
            ElevatedItemCard(selected, entry, presetList, interactive, onOpen)()
        }
    }
}
