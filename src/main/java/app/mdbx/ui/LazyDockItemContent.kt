/*
 * Per-row content for a lazy list of DockTab values. For the given index it wraps that tab in a
 * ReorderableItem keyed by the tab's name, with one ReorderableLazyListState shared by every row.
 * ReorderableDockItemContent draws the row itself.
 */
package app.mdbx.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.dock.DockTab
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

class LazyDockItemContent(private val tabs: List<DockTab>, private val reorderableState: ReorderableLazyListState) : (LazyItemScope, Int, Composer, Int) -> Unit {
    fun drawItem(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(lazyItemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // shouldExecute receives false only when both the scope flags and the index flags say
        // unchanged, which lets the composer skip this row.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // An index beyond the end of tabs throws here.
            val dockTab = tabs[index]
            composer.startReplaceGroup(-1021519365)
            // The key is the enum name, which is unique for each DockTab, so two copies of the
            // same tab in the list would share one key.
            ReorderableItem(lazyItemScope, reorderableState, dockTab.name, null, false, null, rememberComposableLambda(-1255099956, true, ReorderableDockItemContent(dockTab), composer, 54), composer, (dirty and 14) or 1572864, 28)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        drawItem(p1, p2.toInt(), p3, p4.toInt())
    }
}
