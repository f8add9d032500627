package steam.chat

import app.account.Account
import kotlinx.coroutines.flow.Flow

/** The source of an account's realtime chat events. */
interface ChatRepository {
    fun observeChat(account: Account): Flow<Envelope>

    fun subscribe(account: Account): Flow<Envelope> = observeChat(account)
}
