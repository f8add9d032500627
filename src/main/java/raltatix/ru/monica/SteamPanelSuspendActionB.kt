/*
 * Suspending action that saves its stored tab order through DockSettings.updateLiquidGlassOrder.
 */
package raltatix.ru.monica

import kotlinx.coroutines.CoroutineScope
import app.dock.DockSettings
import app.dock.DockTab

internal class SteamPanelSuspendActionB(private val settings: DockSettings, private val order: List<DockTab>){
/**
 * This is a member extension, so a caller needs both this instance and a CoroutineScope receiver
 * in scope.
 */
suspend fun CoroutineScope.invoke() {
  runSteamPanelSuspendAction()
 }

private suspend fun runSteamPanelSuspendAction() {
  settings.updateLiquidGlassOrder(order)
 }
}
