package app.error

import app.account.Account
import kotlinx.coroutines.flow.Flow

/**
 * The [SessionStore] of the realtime flows over a [SteamCmClient]: the state of an account is its CM
 * connection; [loadState] gives the messages the server sends it.
 */
class SteamCmSessionAdapter(private val cm: SteamCmClient) : SessionStore {
    override fun loadState(account: Account): Flow<CmResponse> = cm.events(account)

    override fun hasState(account: Account): Boolean = cm.isConnected(account)

    override fun saveState(account: Account) = cm.connect(account)

    override fun clearState(account: Account) = cm.disconnect(account)
}
