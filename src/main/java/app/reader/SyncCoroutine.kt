/*
 * Builds an UpdateSettingsStep from the message, reaction, text and flag and hands it to
 * vm.withAccount for one fixed account. Unlike the other runners, it passes the step object itself
 * rather than a collect method reference.
 */
package app.reader

import app.account.SteamAccount
import valberia.ChatMessage
import valberia.ValbeRiaReactionType

internal class SyncCoroutine(
    private val vm: SteamViewModel,
    private val account: SteamAccount,
    private val message: ChatMessage,
    private val reaction: ValbeRiaReactionType,
    private val text: String,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        vm.withAccount(account, UpdateSettingsStep(vm, message, reaction, text, flag))
    }
}
