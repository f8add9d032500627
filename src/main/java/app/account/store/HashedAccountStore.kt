/*
 * Persists an interest snapshot per account in a key-value store, keyed by a hash of the account
 * id rather than the raw id. Loading falls back to an empty snapshot when no entry exists or when
 * decoding returns null.
 */
package app.account.store

import android.content.Context
import java.security.MessageDigest
import interest.InterestSnapshot

class HashedAccountStore(
  private val store: KeyValueStore,
) : TypedStore {
  constructor(context: Context) : this(AndroidKeyValueStore(context.applicationContext))

  override fun load(steamId: String): InterestSnapshot {
    val key = hashKey(steamId)
    val raw = store.get(key) ?: return InterestSnapshot()
    return SnapshotCodec.decode(raw) ?: InterestSnapshot()
  }

  override fun store(steamId: String, snapshot: InterestSnapshot) {
    val key = hashKey(steamId)
    store.put(key, SnapshotCodec.encode(snapshot))
  }

  // Entries are keyed by the hex SHA-256 of the trimmed id.
  private fun hashKey(steamId: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // Kotlin's toByteArray defaults to UTF-8, so the same id always yields the same key.
    val bytes = digest.digest(steamId.trim().toByteArray())
    val hash = bytes.joinToString(separator = "") { it.toHex() }
    return "account_$hash"
  }

  private fun Byte.toHex(): CharSequence {
    // Masking with 0xff maps negative bytes into 0..255, so -1 becomes "ff" instead of a
    // sign-extended value.
    return "%02x".format(this.toInt() and 0xff)
  }
}
