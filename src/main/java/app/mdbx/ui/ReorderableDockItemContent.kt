/*
 * Draws one row of the reorderable dock list: the tab's icon, its localized name and a shared
 * description, laid out by ReorderableDockItemLayout.Item. The row's modifier is the reorder
 * scope's draggable handle, so dragging the row moves the tab. The selected flag passed in sets
 * the shadow depth. The Boolean callback is a remembered NoOpBooleanConsumer, so toggling from
 * this row has no effect.
 */
package app.mdbx.ui

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dock.DockTab
import icons.ChatIcon
import icons.LibraryIcon
import icons.SettingsIcon
import icons.StoreIcon
import icons.TokenIcon
import app.R.string as AppStrings
import sh.calvin.reorderable.ReorderableCollectionItemScope

internal class ReorderableDockItemContent(private val tab: DockTab) : (ReorderableCollectionItemScope, Boolean, Composer, Int) -> Unit {
    fun drawContent(reorderableItemScope: ReorderableCollectionItemScope, selected: Boolean, composer: Composer, changed: Int) {
        var dirty = changed
        // Two parameters are checked: the scope uses the bits in 6 and selected uses the bits in
        // 48. Each unset pair is filled in from composer.changed, with 4 or 32 meaning changed and
        // 2 or 16 meaning unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(reorderableItemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(selected)) 32 else 16
        }
        // The row is skipped only when both parameters are reported unchanged and the composer is
        // skipping.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1255099956, dirty, -1, "raltatix.ru.monica.ui.screens.SteamDockSortableList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MonicaSteamSettingsScreen.kt:619)")
        }
        // The item being dragged is lifted with a shadow
        val dp = (if (selected) 8 else 0).dp
        // DockTab has exactly five values and each maps to its own icon; this when must stay
        // exhaustive.
        val iconSet = when (tab) {
            DockTab.TOKEN -> Icons.Default.TokenIcon
            DockTab.LIBRARY -> Icons.Default.LibraryIcon
            DockTab.STORE -> Icons.Default.StoreIcon
            DockTab.CHAT -> Icons.Default.ChatIcon
            DockTab.SETTINGS -> Icons.Default.SettingsIcon
        }
        // Each label lookup sits in its own replace group, so a different tab at this position
        // swaps the whole group instead of misaligning the remembered slots.
        val string = when (tab) {
            DockTab.TOKEN -> {
                composer.startReplaceGroup(-1257492754)
                val text = stringResource(AppStrings.dockTabToken, composer, 0)
                composer.endReplaceGroup()
                text
            }
            DockTab.LIBRARY -> {
                composer.startReplaceGroup(-1257489871)
                val text = stringResource(AppStrings.dockTabLibrary, composer, 0)
                composer.endReplaceGroup()
                text
            }
            DockTab.STORE -> {
                composer.startReplaceGroup(-1257486961)
                val text = stringResource(AppStrings.dockTabStore, composer, 0)
                composer.endReplaceGroup()
                text
            }
            DockTab.CHAT -> {
                composer.startReplaceGroup(-1257484146)
                val text = stringResource(AppStrings.dockTabChat, composer, 0)
                composer.endReplaceGroup()
                text
            }
            DockTab.SETTINGS -> {
                composer.startReplaceGroup(-1257481236)
                val text = stringResource(AppStrings.dockTabSettings, composer, 0)
                composer.endReplaceGroup()
                text
            }
        }
        // The description string is the same for every tab.
        val string2 = stringResource(AppStrings.dockTabDescription, composer, 0)
        // It is remembered once; since NoOpBooleanConsumer is a single object, there is nothing to
        // rebuild.
        composer.startReplaceGroup(-1257473017)
        var value = composer.rememberedValue()
        if (value == Composer.Empty) {
            value = NoOpBooleanConsumer
            composer.updateRememberedValue(value)
        }
        composer.endReplaceGroup()
        // The drag handle comes from the reorderable scope and the shadow from dp, giving 8 dp of
        // elevation while selected and none otherwise.
        ReorderableDockItemLayout.Item(iconSet, string, string2, true, false, value as (Boolean) -> Unit, false, false, with(reorderableItemScope) { Modifier.draggableHandle() }, Modifier.shadow(dp), composer, 12807168, 64)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(p1: ReorderableCollectionItemScope, p2: Boolean, p3: Composer, p4: Int) {
        drawContent(p1, p2, p3, p4)
    }
}
