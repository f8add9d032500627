/*
 * Builds the Steam home screen. It reads dialog visibility, the title and the selected id from
 * shared states, then gives SteamHomeScreen one callback per action. Navigation callbacks first
 * write any value the target page needs, then call openPanel with the target NavPage. Dialog
 * callbacks only write state back: false closes a dialog, and null clears the title and selected
 * id.
 */
package raltatix.ru.monica

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import home.SteamHomeScreen
import app.zenlazo.StoreGameShare
import navigation.SteamDockStyle
import androidx.compose.foundation.layout.fillMaxSize

/**
 * In every navigation callback, dialogState and guardState are passed to openPanel as its page
 * state and previous-page state, whatever their names suggest.
 */
internal class SteamScreenContentBuilder(
 private val dialogState: MutableState<*>,
 private val guardState: MutableState<*>,
 private val dockStyle: SteamDockStyle,
 private val settingsState: MutableState<Int?>,
 private val chatState: MutableState<StoreGameShare?>,
 private val chatFocus: MutableState<String?>,
 private val chatOwner: MutableState<String?>,
 private val communityState: MutableState<String?>,
 private val loadingState: MutableState<Boolean>,
 private val busyState: MutableState<Boolean>,
 private val titleState: MutableState<String?>,
 private val selectedIdState: MutableState<Long?>,
 private val scannerState: MutableState<Long?>,
 private val onBack: (Any) -> Unit
) {
 private fun openSettingsPanel(style: SteamDockStyle, pageState: MutableState<*>, previousPageState: MutableState<*>) {
  openPanel(
   style,
   pageState,
   previousPageState,
   NavPage.SETTINGS
  )
 }

 /**
  * The account dialog's visibility is read from loadingState, so closing that dialog writes false
  * there. The guard dialog works the same way through busyState.
  */
 private fun hideSteamAccountDialog(state: MutableState<Boolean>) {
  writeLoading(
   state,
   false
  )
 }

 private fun hideSteamGuardDialog(state: MutableState<Boolean>) {
  writeBusy(
   state,
   false
  )
 }

 private fun clearSteamDialogs(titleState: MutableState<String?>, selectedIdState: MutableState<Long?>) {
  writeTitleText(
   titleState,
   null
  )
  writeSelectedIdValue(
   selectedIdState,
   null
  )
 }

 /**
  * id may be null and is stored in scannerState unchanged. The value is written before SCANNER
  * opens, so the page switch never comes first.
  */
 private fun openScannerPanel(scannerState: MutableState<Long?>, style: SteamDockStyle, pageState: MutableState<*>, previousPageState: MutableState<*>, id: Long?) {
  writeSelectedId(
   scannerState,
   id
  )
  openPanel(
   style,
   pageState,
   previousPageState,
   NavPage.SCANNER
  )
 }

 /**
  * The Int from SteamHomeScreen is written into settingsState before STORE opens. For example, i =
  * 3 leaves settingsState holding 3.
  */
 private fun openStorePanel(countState: MutableState<Int?>, style: SteamDockStyle, pageState: MutableState<*>, previousPageState: MutableState<*>, i: Int) {
  writeCount(
   countState,
   i
  )
  openPanel(
   style,
   pageState,
   previousPageState,
   NavPage.STORE
  )
 }

 /**
  * chatState and chatFocus are reset to null, then the string is stored in chatOwner, all before
  * CHAT opens. Any earlier values in those states are dropped.
  */
 private fun openChatPanel(ownerState: MutableState<StoreGameShare?>, serverUrlState: MutableState<String?>, labelState: MutableState<String?>, style: SteamDockStyle, pageState: MutableState<*>, previousPageState: MutableState<*>, s: String) {
  writeOwner(
   ownerState,
   null
  )
  writeServerUrl(
   serverUrlState,
   null
  )
  writeLabel(
   labelState,
   s
  )
  openPanel(
   style,
   pageState,
   previousPageState,
   NavPage.CHAT
  )
 }

 private fun openMafileTransferPanel(style: SteamDockStyle, pageState: MutableState<*>, previousPageState: MutableState<*>) {
  openPanel(
   style,
   pageState,
   previousPageState,
   NavPage.MAFILE_TRANSFER
  )
 }

 private fun openCommunityPanel(folderState: MutableState<String?>, style: SteamDockStyle, pageState: MutableState<*>, previousPageState: MutableState<*>, s: String) {
  writeFolder(
   folderState,
   s
  )
  openPanel(
   style,
   pageState,
   previousPageState,
   NavPage.COMMUNITY
  )
 }

 @Composable
fun renderSteamScreen() {
  // These four values are read on each composition and passed on as plain values. The callbacks
  // below change them only by writing the states.
  val accountDialogVisible = readLoading(loadingState)
  val guardDialogVisible = readBusy(busyState)
  val title = readTitleText(titleState)
  val selectedId = readSelectedIdValue(selectedIdState)
  val modifier = Modifier.fillMaxSize()
  // All arguments are positional: the leading true and the two nulls are passed through as they
  // are. HEALTH is the only page opened without a wrapper method.
  SteamHomeScreen(
   true,
   { openSettingsPanel(dockStyle, dialogState, guardState) },
   null,
   { i -> openStorePanel(settingsState, dockStyle, dialogState, guardState, i) },
   { s -> openChatPanel(chatState, chatFocus, chatOwner, dockStyle, dialogState, guardState, s) },
   { openMafileTransferPanel(dockStyle, dialogState, guardState) },
   { s -> openCommunityPanel(communityState, dockStyle, dialogState, guardState, s) },
   accountDialogVisible,
   { hideSteamAccountDialog(loadingState) },
   guardDialogVisible,
   { hideSteamGuardDialog(busyState) },
   modifier,
   title,
   selectedId,
   { clearSteamDialogs(titleState, selectedIdState) },
   { id -> openScannerPanel(scannerState, dockStyle, dialogState, guardState, id) },
   null,
   onBack,
   { openPanel(dockStyle, dialogState, guardState, NavPage.HEALTH) }
  )
 }
}
