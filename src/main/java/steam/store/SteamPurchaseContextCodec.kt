/*
 * Encodes a PurchaseContext to JSON and decodes it back with a lenient parser that skips unknown
 * keys; decoding gives null for any input that fails to parse.
 */
package steam.store

import app.steam.purchase.PurchaseContext
import kotlinx.serialization.json.Json

internal object SteamPurchaseContextCodec {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun encodeContext(context: PurchaseContext): String =
        json.encodeToString(PurchaseContext.serializer(), context)

    fun decodeContext(raw: String): PurchaseContext? = runCatching {
        json.decodeFromString(PurchaseContext.serializer(), raw)
    }.getOrNull()
}
