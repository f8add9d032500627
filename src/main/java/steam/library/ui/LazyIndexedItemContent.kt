/*
 * Draws the sync event at each list index with SyncEventItem; the item scope goes unused.
 */
package steam.library.ui

import androidx.compose.runtime.Composable
import steam.library.SyncEvent

class LazyIndexedItemContent(
    private val events: List<SyncEvent>,
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        SyncEventItem(events[index])
    }
}
