/*
 * Draws a horizontally scrolling row with one chip per NotificationFilter entry, spaced 8dp apart.
 * Each chip is keyed by its filter name, gets a null content type, and is drawn by
 * FilterItemRenderer with the current selection and the shared string state that a chip click
 * updates.
 */
package steam.notifications.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

internal class FilterChipRow(private val selected: NotificationFilter, private val state: MutableState<String>) {
    @Composable
    fun renderFilterRow(scope: LazyItemScope) {
        val filters = NotificationFilter.entries
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(
                count = filters.size,
                key = FilterKeyMapper(this@FilterChipRow::filterName, filters),
                contentType = FilterTypeMapper(NullContentTypeLookup, filters)
            ) { index ->
                FilterItemRenderer(filters, selected, state).renderItem(this, index)
            }
        }
    }

    private fun filterName(filter: NotificationFilter): String = filter.name
}
