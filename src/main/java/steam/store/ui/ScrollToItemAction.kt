/*
 * Animates the scroll to index when selected, otherwise jumps there instantly.
 */
package steam.store.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.scrollToSelected(selected: Boolean, index: Int) {
    if (selected) animateScrollToItem(index) else scrollToItem(index)
}
