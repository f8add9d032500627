package app.depot

import app.account.Account
import app.error.MessageExchanger
import app.error.SteamCmClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import steam.ProtoWriter

/**
 * The signed-in variant of [SteamConnection]: the account's own CM session carries the depot-key
 * request (EMsg 5438, answered by 5439) and the service calls, so there is nothing to open or
 * close here.
 */
class SteamApiClient(
    private val account: Account,
    private val cm: MessageExchanger = SteamCmClient(),
) : SteamConnection {
    override suspend fun connect() = Unit

    override suspend fun requestBytes(appId: Int): ByteArray = withContext(Dispatchers.IO) {
        cm.exchangeClientMessage(
            account,
            5438,
            5439,
            ProtoWriter().apply {
                writeVarintField(1, appId.toLong())
                writeVarintField(2, appId.toLong())
            }.toByteArray(),
        )
    }

    override suspend fun send(header: String, payload: ProtoWriter): ByteArray =
        withContext(Dispatchers.IO) { cm.process(account, header, payload.toByteArray()) }

    override fun close() = Unit
}
