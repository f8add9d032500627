/*
 * Stores and restores PurchaseContext values by account and app. Each save encodes the context
 * under a hashed key, and load decodes it and rejects any context whose identity does not match
 * the request.
 */
package steam.store

import android.content.Context
import app.account.store.KeyValueStore
import app.steam.purchase.PurchaseContext
import java.security.MessageDigest

class PurchaseContextCache internal constructor(
    private val store: KeyValueStore,
) : PurchaseContextStore {
    constructor(context: Context) : this(SharedPrefsKeyValueStore(context.applicationContext))

    override fun save(context: PurchaseContext) {
        store.put(
            hashKey(context.accountSteamId, context.appId),
            SteamPurchaseContextCodec.encodeContext(context),
        )
    }

    override fun load(accountSteamId: String, appId: Int): PurchaseContext? {
        val encoded =
            store.get(hashKey(accountSteamId, appId))
                ?: return null

        val decoded = SteamPurchaseContextCodec.decodeContext(encoded)
            ?: return null
        // A decoded context is returned only if its account and app match the request. Comparing
        // the trimmed IDs means padded input still matches.
        return decoded.takeIf {
            it.accountSteamId.trim() == accountSteamId.trim() && it.appId == appId
        }
    }

    /**
     * The account ID is trimmed first, so "123" and " 123" share one entry. The key is "purchase_"
     * followed by 64 lowercase hex characters of SHA-256.
     */
    private fun hashKey(accountSteamId: String, appId: Int): String {
        val rawKey = "${accountSteamId.trim()}|$appId"
        val digest =
            MessageDigest
                .getInstance("SHA-256")
                .digest(rawKey.toByteArray())
                .joinToString(separator = "") { "%02x".format(it.toInt() and 0xFF) }
        return "purchase_$digest"
    }
}
