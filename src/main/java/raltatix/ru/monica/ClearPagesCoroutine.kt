/*
 * Persists the given dock tab order by passing tabs unchanged to dockSettings.updateDockOrder.
 */
package raltatix.ru.monica

import app.dock.DockSettings
import app.dock.DockTab
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ClearPagesCoroutine(dockSettings: DockSettings, tabs: List<DockTab>) {
    dockSettings.updateDockOrder(tabs)
}
