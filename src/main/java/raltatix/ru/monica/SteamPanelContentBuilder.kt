/*
 * Renders one Steam panel page, chosen by mode: the mafile transfer screen for MAFILE_TRANSFER,
 * and the BackupScreenHelpers Steam panel for any other page. Each branch gets a back callback
 * that passes backMode, not mode, together with the shared states, to restoreSteamStateAction.
 */
package raltatix.ru.monica

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.mdbx.ui.BackupScreenHelpers
import app.vault3.MigrationRepository
import data.VaultRow
import transfer.SteamMaFileTransferScreen
import steam.backup.transfer.TransferState
import app.vault2.DecryptedEntry
import androidx.compose.foundation.layout.fillMaxSize

internal class SteamPanelContentBuilder(
 private val mode: NavPage,
 private val entry: DecryptedEntry,
 private val state: MutableState<*>,
 private val activity: MonicaSteamActivity,
 private val backState: MutableState<*>,
 private val backMode: NavPage,
 private val backTarget: MutableState<*>,
 private val transfer: TransferState,
 private val migration: MigrationRepository,
 private val vault: VaultRow
) {
 /**
  * The parameters shadow the fields of the same name. Both back callbacks pass backMode as mode,
  * so restoreSteamStateAction receives backMode rather than the page now on screen.
  */
 private fun openPanelFromMafileState(
  mode: NavPage,
  state: MutableState<*>,
  activity: MonicaSteamActivity,
  backState: MutableState<*>,
  backTarget: MutableState<*>
 ) {
  restoreSteamStateAction(
   mode,
   state,
   activity,
   backState,
   backTarget
  )
 }

 private fun openPanelFromState(
  mode: NavPage,
  state: MutableState<*>,
  activity: MonicaSteamActivity,
  backState: MutableState<*>,
  backTarget: MutableState<*>
 ) {
  restoreSteamStateAction(
   mode,
   state,
   activity,
   backState,
   backTarget
  )
 }

 @Composable
 fun renderPanelContent() {
  if (mode == NavPage.MAFILE_TRANSFER) {
   // entry.isReady() is evaluated each time this branch composes. Its result goes to the transfer
   // screen as a plain flag, next to the transfer state.
   val ready = entry.isReady()
   val modifier = Modifier.fillMaxSize()
   SteamMaFileTransferScreen(
    { openPanelFromMafileState(backMode, state, activity, backState, backTarget) },
    modifier,
    ready,
    transfer
   )
  } else {
   BackupScreenHelpers.renderSteamPanel(
    migration,
    vault,
    { openPanelFromState(backMode, state, activity, backState, backTarget) },
    true
   )
  }
 }
}
