/*
 * Holds the sheet and request states with the dock style, so openSteamAccountAddition can later be
 * called with no arguments.
 */
package raltatix.ru.monica

import androidx.compose.runtime.MutableState
import app.dock.DockStyle

internal class OpenAccountAdditionRef(
  val sheetVisible: MutableState<Boolean>,
  val style: DockStyle,
  val loginRequested: MutableState<Boolean?>,
  val importRequested: MutableState<Boolean?>,
  ) {
  fun runOpenAccountAddition() {
    openSteamAccountAddition(sheetVisible, style, loginRequested, importRequested)
  }
}
