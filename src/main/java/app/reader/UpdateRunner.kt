/*
 * Runs the timestamp update for one fixed account by passing UpdateCollector's collect to
 * vm.withAccount and returning its result.
 */
package app.reader

import app.account.SteamAccount

internal class UpdateRunner(
    private val vm: SteamViewModel,
    private val account: SteamAccount,
    private val name: String,
    private val timestamp: Long,
    private val text: String,
) {
    suspend operator fun invoke() =
        vm.withAccount(account, UpdateCollector(vm, name, timestamp, text)::collect)
}
