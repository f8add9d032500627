/*
 * Stores account snapshots in a key-value store under hashed per-account keys, serializing with
 * SnapshotCodec on save and parsing, id-checking and normalizing on load.
 */
package app.community.store

import android.content.Context
import steam.community.recent.AccountSnapshot
import java.security.MessageDigest

class AccountSnapshotStore(private val store: KeyValueStore) : SnapshotRepository {
    constructor(context: Context) : this(PrefsCache(context.applicationContext))

    // Entries are keyed by the hex SHA-256 of the trimmed account id.
    private fun storageKey(accountSteamId: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(accountSteamId.trim().toByteArray())
        // Masking with 0xff turns each signed byte into two hex digits, so -1 becomes "ff".
        return "community_" + digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    override fun load(accountSteamId: String): AccountSnapshot? {
        val raw = store.get(storageKey(accountSteamId)) ?: return null
        val snapshot = SnapshotCodec.parse(raw) ?: return null
        // An argument with surrounding spaces finds the same key but returns null unless the
        // stored id matches it exactly.
        return if (snapshot.accountSteamId == accountSteamId) normalize(snapshot) else null
    }

    override fun save(snapshot: AccountSnapshot) {
        store.put(storageKey(snapshot.accountSteamId), SnapshotCodec.serialize(snapshot))
    }
}
