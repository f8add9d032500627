/*
 * Asks the gateway to update the timestamp stored under name, together with text, for the given
 * account, and returns its result.
 */
package app.reader

import app.account.SteamAccount

internal class UpdateCollector(
    private val vm: SteamViewModel,
    private val name: String,
    private val timestamp: Long,
    private val text: String,
) {
    suspend fun collect(account: SteamAccount) =
        vm.gateway.updateTimestamp(account, name, timestamp, text)
}
