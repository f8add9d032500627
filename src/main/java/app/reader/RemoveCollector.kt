/*
 * Asks the view model's gateway to remove the item given by name and text for the given account.
 */
package app.reader

import app.account.SteamAccount

internal class RemoveCollector(
    private val vm: SteamViewModel,
    private val name: String,
    private val text: String,
) {
    suspend fun collect(account: SteamAccount) {
        vm.gateway.removeItem(account, name, text)
    }
}
