/*
 * Holds the page states it updates. run suspends while the activity performs the import for the
 * current event, then either resets selection and navigation or shows a long failure toast.
 */
package raltatix.ru.monica

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import importing.BatchOutcome
import importing.ChatFailure
import app.zenlazo.StoreGameShare
import app.R.string as AppStrings

// Runs a pending import and switches to the chat page when it succeeds.
internal class SteamLoginJob(
  activity: MonicaSteamActivity,
  eventState: State<ChatFailure?>,
  checked: MutableState<Boolean>,
  accountIds: MutableState<List<NavPage>>,
  owner: MutableState<StoreGameShare?>,
  serverUrl: MutableState<String?>,
  label: MutableState<String?>,
  mode: MutableState<NavPage>,
) {
  val activity = activity
  val eventState = eventState
  val checked = checked
  val accountIds = accountIds
  val owner = owner
  val serverUrl = serverUrl
  val label = label
  val mode = mode

  suspend fun run() {
    val event = eventState.value ?: return
    val imported =
      BatchOutcome.performImport(activity, event)
    // The activity's pending import is cleared after success and failure alike, before any page
    // state changes.
    activity.importState.value = null
    if (imported) {
      checked.value = true
      accountIds.value = emptyList()
      owner.value = null
      serverUrl.value = null
      // The label comes from the imported event, and the other targets are reset so only the chat
      // is shown.
      label.value = event.label
      mode.value = NavPage.CHAT
    } else {
      Toast.makeText(
          activity,
          AppStrings.importFailed,
          Toast.LENGTH_LONG,
        )
        .show()
    }
  }
}
