/*
 * Draws the chip for the filter at one list index, marked selected only when it equals the current
 * filter.
 */
package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class FilterItemRenderer(
    private val filters: List<NotificationFilter>,
    private val selected: NotificationFilter,
    private val state: MutableState<String>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The row passes count = filters.size, so the index stays in range.
        val filter = filters[index]
        val isSelected = selected == filter
        // Keyed on state and filter, so the same SelectFilterAction is reused across
        // recompositions and FilterChip gets a stable onClick.
        val action = remember(
            state,
            filter
        ) { SelectFilterAction(filter, state) }
        FilterChip(
            selected = isSelected,
            onClick = action,
            label = { FilterChipLabel(filter).renderLabel() }
        )
    }
}
