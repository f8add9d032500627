package valberia

import app.account.Account
import kotlinx.coroutines.flow.Flow

/** The realtime events of the group chats of an account. */
interface ChatFlowProvider {
    fun createFlow(account: Account): Flow<ValbeRiaEvent>

    /** [createFlow] under the name the group chat view model calls. */
    fun events(account: Account): Flow<ValbeRiaEvent> = createFlow(account)
}
