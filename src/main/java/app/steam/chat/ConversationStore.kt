/*
 * Stores chat preferences per conversation in private SharedPreferences, keyed by a SHA-256 hex
 * hash of the conversation's key. save encodes the value to JSON, passes it through
 * cipher.encryptData and writes it asynchronously with apply. load reverses those steps with
 * decryptData and decoding, so both must use the same key derivation and cipher.
 */
package app.steam.chat

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import state.SecurityManager
import steam.chat2.DrabeRixConversationId
import steam.chat2.DrabeRixConversationPreferences
import java.security.MessageDigest

class ConversationStore(context: Context) {
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    private val cipher = SecurityManager(context.applicationContext)
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

  fun keyFor(id: DrabeRixConversationId): String = hashId(id)

    /**
     * Any exception while reading, decrypting or decoding, or a missing entry, yields default
     * preferences rather than an error.
     */
    fun load(id: DrabeRixConversationId): DrabeRixConversationPreferences {
        return runCatching {
            prefs.getString(keyFor(id), null)
                ?.let(cipher::decryptData)
                ?.let { json.decodeFromString<DrabeRixConversationPreferences>(it) }
        }.getOrNull() ?: DrabeRixConversationPreferences()
    }

    /**
     * Any exception during encoding, encryption or the write is caught and discarded.
     */
    fun save(id: DrabeRixConversationId, value: DrabeRixConversationPreferences) {
        runCatching {
            prefs.edit()
                .putString(keyFor(id), cipher.encryptData(json.encodeToString(value)))
                .apply()
        }
    }

    companion object {
        private const val NAME = "steam_chat_conversation_preferences"

        // Preference keys are the SHA-256 hex digest of the conversation key
        fun hashId(id: DrabeRixConversationId): String = sha256Hex(id.toKey())

        /**
         * Each byte is masked to 0..255 and printed as two lowercase hex digits, so the result is
         * always 64 characters; byte -1 becomes "ff".
         */
        fun sha256Hex(value: String): String =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
