/*
 * Runs group-chat creation for one fixed account by passing a ListUpdateCollector's collect to
 * vm.withAccount, returning whatever withAccount yields.
 */
package app.reader

import app.account.SteamAccount

internal class ListUpdateRunner(
    private val vm: SteamViewModel,
    private val account: SteamAccount,
    private val name: String,
    private val members: List<String>,
) {
    suspend operator fun invoke() =
        vm.withAccount(account, ListUpdateCollector(vm, name, members)::collect)
}
