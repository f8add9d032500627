/*
 * Wraps a name and member list in a create request and asks the view model's gateway to create a
 * group chat for the given account.
 */
package app.reader

import app.account.SteamAccount
import valberia.ValbeRiaCreateRequest

internal class ListUpdateCollector(
    private val vm: SteamViewModel,
    private val name: String,
    private val members: List<String>,
) {
    suspend fun collect(account: SteamAccount) =
        vm.gateway.createGroupChat(account, ValbeRiaCreateRequest(name, members))
}
