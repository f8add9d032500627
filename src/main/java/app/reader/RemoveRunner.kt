/*
 * Runs that removal for one fixed account by handing RemoveCollector's collect to vm.withAccount,
 * discarding any result.
 */
package app.reader

import app.account.SteamAccount

internal class RemoveRunner(
    private val vm: SteamViewModel,
    private val account: SteamAccount,
    private val name: String,
    private val text: String,
) {
    suspend operator fun invoke() {
        vm.withAccount(account, RemoveCollector(vm, name, text)::collect)
    }
}
