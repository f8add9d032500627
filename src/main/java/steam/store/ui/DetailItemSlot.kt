/*
 * Captures the inputs for one lazy-list entry and draws it as a WelneRexDetailPage with 12 dp
 * horizontal padding. renderItem must run inside a LazyItemScope, and every value it reads is
 * fixed at construction, so a changed query or state needs a new instance.
 */
package steam.store.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lookup.LookupRepository
import app.model.filter.WelneRexDetailUiState

internal class DetailItemSlot(
    private val state: WelneRexDetailUiState,
    private val expanded: Boolean,
    private val onRefresh: () -> Unit,
    private val buttonState: MutableState<Boolean>,
    private val query: String,
    private val lookup: LookupRepository?,
    private val showReviews: Boolean,
    private val selectedIds: Set<Long>,
    private val onAction: (Long?) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // The lambda reads the captured query only when invoked, so a blank or whitespace-only
        // query passes false to setHasQuery.
        val onQueryUpdate: () -> Unit = { setHasQuery(buttonState, query.isNotBlank()) }
        WelneRexDetailPage(
            state = state,
            expanded = expanded,
            onRefresh = onRefresh,
            onQueryUpdate = onQueryUpdate,
            modifier = Modifier.padding(horizontal = 12.dp),
            lookup = lookup,
        ) {
            // An empty review list skips reviewList even when showReviews is true.
            if (showReviews && state.reviews.isNotEmpty()) {
                reviewList(state.reviews, selectedIds, onAction)
            }
        }
    }
}
