package app.depot

import steam.ProtoWriter
import java.io.Closeable

/**
 * A connection to a Steam CM that the depot download asks for its depot key ([requestBytes]) and
 * for ContentServerDirectory service calls ([send]); [SteamSession] is the anonymous one,
 * [SteamApiClient] the signed-in one.
 */
interface SteamConnection : Closeable {
    suspend fun connect()

    suspend fun requestBytes(appId: Int): ByteArray

    suspend fun send(header: String, payload: ProtoWriter): ByteArray
}
