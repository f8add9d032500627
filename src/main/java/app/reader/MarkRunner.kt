/*
 * Runs the mark-as-sent for one fixed account by passing MarkCollector's collect to
 * vm.withAccount, discarding any result.
 */
package app.reader

import app.account.SteamAccount
import valberia.ChatMessage

internal class MarkRunner(
    private val vm: SteamViewModel,
    private val account: SteamAccount,
    private val message: ChatMessage,
) {
    suspend operator fun invoke() {
        vm.withAccount(account, MarkCollector(vm, message)::collect)
    }
}
