/*
 * Wraps text and flag in a channel create request and asks the gateway to create a channel called
 * name for the given account.
 */
package app.reader

import app.account.SteamAccount
import valberia.ValbeRiaChannelCreateRequest

internal class SendRequestCollector(
    private val vm: SteamViewModel,
    private val name: String,
    private val text: String,
    private val flag: Boolean,
) {
    suspend fun collect(account: SteamAccount) =
        vm.gateway.createChannel(account, name, ValbeRiaChannelCreateRequest(text, flag))
}
