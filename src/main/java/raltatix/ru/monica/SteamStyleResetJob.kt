package raltatix.ru.monica

import androidx.compose.runtime.MutableState
import app.dock.DockStyle

// Resets the selection and the syncing flag when the dock style or page changes.
internal class SteamStyleResetJob(
  style: DockStyle,
  mode: MutableState<NavPage>,
  accountIds: MutableState<List<NavPage>>,
  syncing: MutableState<Boolean>,
) {
  val style = style
  val mode = mode
  val accountIds = accountIds
  val syncing = syncing

  fun run() {
    // The reset is skipped when the selection is already empty.
    if (
      requiresSelectionReset(mode.value, style) &&
        accountIds.value.isNotEmpty()
    ) {
      accountIds.value = emptyList()
    }
    // The syncing flag survives only on the Steam and chat pages.
    if (
      mode.value !=
        NavPage.STEAM &&
        mode.value != NavPage.CHAT
    ) {
      syncing.value = false
    }
  }
}
