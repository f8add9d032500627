/*
 * Saves the snapshot's group id and chat id, stamped with the constructor's timestamp, through the
 * view model's gateway for the given account.
 */
package app.reader

import app.account.SteamAccount
import valberia.SnapshotState

internal class AccountFlowCollector(
    private val vm: SteamViewModel,
    private val snapshot: SnapshotState,
    private val timestamp: Long,
) {
    suspend fun collect(account: SteamAccount) {
        vm.gateway.saveSnapshot(account, snapshot.groupId, snapshot.chatId, timestamp)
    }
}
