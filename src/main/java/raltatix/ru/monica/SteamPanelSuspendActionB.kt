package raltatix.ru.monica

import kotlinx.coroutines.CoroutineScope
import app.dock.DockSettings

/**
 * When invoked in a coroutine scope, passes order unchanged to updateLiquidGlassOrderAction.
 */
internal class SteamPanelSuspendActionB(private val settings: DockSettings, private val order: List<Any>){
suspend fun CoroutineScope.invoke() {
  runSteamPanelSuspendAction()
 }

private suspend fun runSteamPanelSuspendAction() {
  settings.updateLiquidGlassOrderAction(order)
 }
}
