/*
 * Renders the completion-filter chip row for one lazy-list item and writes the user's choice into
 * shared string state. invoke passes the current composer to renderChip, which places
 * CompletionFilterRow inside a padded Column. Each selection from that row reaches selectStatus,
 * which hands the state and the chosen filter's name to setCompletionFilter.
 */
package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class GameDetailChipItem(
    private val filter: CompletionFilter,
    private val state: MutableState<String>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderChip(
        scope: LazyItemScope,
        composer: Composer,
    ) {

        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = {
                CompletionFilterRow(filter, { selectStatus(state, it) })
            }
        )
    }

    /**
     * Only the filter's name is passed on, so the shared state stores a String rather than the
     * filter value itself.
     */
    private fun selectStatus(state: MutableState<String>, filter: CompletionFilter) {

        setCompletionFilter(state, filter.name)
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {

        renderChip(p1, currentComposer)
    }
}
