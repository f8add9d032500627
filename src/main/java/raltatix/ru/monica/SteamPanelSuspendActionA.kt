/*
 * Suspending action that saves its stored dock style through DockSettings.updateDockStyle.
 */
package raltatix.ru.monica

import kotlinx.coroutines.CoroutineScope
import app.dock.DockSettings
import navigation.SteamDockStyle

internal class SteamPanelSuspendActionA(private val settings: DockSettings, private val style: SteamDockStyle){
/**
 * This is a member extension, so a caller needs both this instance and a CoroutineScope receiver
 * in scope.
 */
suspend fun CoroutineScope.invoke() {
  runSteamPanelSuspendAction()
 }

private suspend fun runSteamPanelSuspendAction() {
  settings.updateDockStyle(style)
 }
}
