/*
 * Marks one chat message as sent through the view model's gateway for whichever account collect
 * receives.
 */
package app.reader

import app.account.SteamAccount
import valberia.ChatMessage

internal class MarkCollector(
    private val vm: SteamViewModel,
    private val message: ChatMessage,
) {
    suspend fun collect(account: SteamAccount) {
        vm.gateway.markMessageSent(account, message)
    }
}
