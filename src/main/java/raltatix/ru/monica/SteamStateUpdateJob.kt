package raltatix.ru.monica

import androidx.compose.runtime.MutableState

// Applies the start page once and marks the state as initialised.
internal class SteamStateUpdateJob(
  mode: NavPage,
  expanded: MutableState<Boolean>,
  modeState: MutableState<NavPage>,
  accountIds: MutableState<List<NavPage>>,
) {
  val mode = mode
  val expanded = expanded
  val modeState = modeState
  val accountIds = accountIds

  fun run() {
    // expanded acts as a one-shot guard; once true, later runs change nothing.
    if (!expanded.value) {
      modeState.value = mode
      accountIds.value = emptyList()
      expanded.value = true
    }
  }
}
