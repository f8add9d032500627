/*
 * Keeps byte payloads in memory under random one-time tokens, each bound to a caller uid and valid
 * for a fixed time measured by the injected clock. Every public method is synchronized, and store,
 * take and payloadSize first purge expired entries, zeroing their bytes. take hands a payload out
 * once and removes it, while release discards one and wipes it.
 */
package raltatix.ru.monica.steam.backup.share

import java.security.SecureRandom

class HandoffStore(private val clock: () -> Long) {
    class Payload(val bytes: ByteArray, val expiresAt: Long)

    private class Entry(val uid: Int, val payload: Payload)

    private val entries = LinkedHashMap<String, Entry>()
    private val random = SecureRandom()

    @Synchronized
    fun store(uid: Int, payload: ByteArray): String {
        return try {
            evictExpired()
            // uid must be non-negative and the payload from 1 to 1_048_576 bytes; a failure here
            // or below reaches the catch, which zeroes the caller's array before rethrowing.
            require(uid >= 0 && payload.size in 1..MAX_PAYLOAD_BYTES)
            // At most four live entries; a fifth store while four are unexpired throws
            // IllegalStateException.
            check(entries.size < MAX_PAYLOADS)
            var token: String
            do {
                // 32 random bytes give 64 lowercase hex characters, e.g. byte 0x0a gives "0a"; the
                // loop redraws if the token is already in use.
                token = ByteArray(32).also(random::nextBytes)
                    .joinToString("") { "%02x".format(it) }
            } while (entries.containsKey(token))
            // The caller's array is kept as is, so later wipes of the entry clear the caller's
            // bytes too.
            entries[token] = Entry(uid, Payload(payload, clock() + TTL_MS))
            token
        } catch (e: Throwable) {
            payload.fill(0)
            throw e
        }
    }

    @Synchronized
    fun take(token: String, uid: Int): Payload? {
        evictExpired()
        // A wrong uid returns null like an unknown token and leaves the entry in place.
        val entry = entries[token]?.takeIf { it.uid == uid } ?: return null
        // Removal makes the token single-use; the bytes are not wiped here, the caller now owns
        // them.
        entries.remove(token)
        return entry.payload
    }

    @Synchronized
    fun payloadSize(token: String, uid: Int): Int? {
        evictExpired()
        return entries[token]
            ?.takeIf { it.uid == uid }
            ?.payload
            ?.bytes
            ?.size
    }

    @Synchronized
    fun release(token: String) {
        entries.remove(token)?.let { it.payload.bytes.fill(0) }
    }

    private fun evictExpired() {
        val now = clock()
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Expiry is inclusive: an entry stored at 1000 expires at 61000 and is dropped at
            // exactly 61000.
            if (now >= entry.payload.expiresAt) {
                entry.payload.bytes.fill(0)
                iterator.remove()
            }
        }
    }

    companion object {
        const val MAX_PAYLOAD_BYTES = 1_048_576
        const val MAX_PAYLOADS = 4
        private const val TTL_MS = 60_000L
    }
}
