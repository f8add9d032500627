/*
 * Runs channel creation for one fixed account by passing SendRequestCollector's collect to
 * vm.withAccount and returning its result.
 */
package app.reader

import app.account.SteamAccount

internal class SendRequestRunner(
    private val vm: SteamViewModel,
    private val account: SteamAccount,
    private val name: String,
    private val text: String,
    private val flag: Boolean,
) {
    suspend operator fun invoke() =
        vm.withAccount(account, SendRequestCollector(vm, name, text, flag)::collect)
}
