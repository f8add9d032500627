/*
 * Maps each SteamLink kind onto page states: a store search query, a store page URL, a community
 * URL or a store app id, each of which selects its page.
 */
package raltatix.ru.monica

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import links.SteamLink

// Opens the page targeted by a pending link and clears it afterwards.
internal class SteamResultDispatchJob(
  activity: MonicaSteamActivity,
  syncState: State<SteamLink?>,
  count: MutableState<Int?>,
  note: MutableState<String?>,
  search: MutableState<String?>,
  mode: MutableState<NavPage>,
  folder: MutableState<String?>,
  expanded: MutableState<Boolean>,
  accountIds: MutableState<List<NavPage>>,
) {
  val activity = activity
  val syncState = syncState
  val count = count
  val note = note
  val search = search
  val mode = mode
  val folder = folder
  val expanded = expanded
  val accountIds = accountIds

  fun run() {
    val sync = syncState.value ?: return
    // Store branches set count or note to null when they don't fill them, so an app id and a page
    // URL are not left set together; the community branch changes only folder.
    when (sync) {
      is SteamLink.StoreSearch -> {
        count.value = null
        note.value = null
        search.value = sync.query
        mode.value = NavPage.STORE
      }
      is SteamLink.StorePage -> {
        count.value = null
        note.value = sync.url
        mode.value = NavPage.STORE
      }
      is SteamLink.CommunityPage -> {
        folder.value = sync.url
        mode.value = NavPage.COMMUNITY
      }
      is SteamLink.StoreApp -> {
        note.value = null
        count.value = sync.appId
        mode.value = NavPage.STORE
      }
    }
    // After any branch, expanded is set and the selection emptied. Clearing the activity's link
    // means each link is dispatched once.
    expanded.value = true
    accountIds.value = emptyList()
    activity.communityState.value = null
  }
}
