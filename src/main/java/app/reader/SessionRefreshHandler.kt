/*
 * Turns vm.onSessionRefreshed into a (SteamAccount) -> Unit callback; invoking the handler and
 * calling refreshSession do the same thing.
 */
package app.reader

import app.account.SteamAccount

internal class SessionRefreshHandler(
    private val vm: SteamViewModel,
) : (SteamAccount) -> Unit {
    fun refreshSession(account: SteamAccount) {
        vm.onSessionRefreshed(account)
    }

    override fun invoke(account: SteamAccount) = refreshSession(account)
}
