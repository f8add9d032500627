/*
 * Stores the password generation history as one encrypted JSON string in a preferences DataStore.
 * Reads go through a flow that first re-encrypts any plain JSON still stored, then decrypts and
 * decodes the value. Saves trim the list to the newest 50 entries before encoding and encrypting
 * it. encodeStoredHistory returns the current history as unencrypted JSON.
 */
package app.vault2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import security.SecurityManager

class PasswordHistoryRepository(private val context: Context) {
    private val json = Json { isLenient = true }
    private val codec = SecurityManager(context.applicationContext)
    /**
     * Each collection of this flow runs the migration before DataStore emits, so readers see the
     * migrated value.
     */
    private val history = context.historyDataStore().data
        .onStart { migrateLegacyHistory() }
        .map { prefs -> parseHistoryJson(prefs[HISTORY_KEY]) }

    private fun parseHistoryJson(raw: String?): List<PasswordHistoryEntry> {
        if (raw.isNullOrBlank()) return emptyList()
        // A value that fails to decrypt yields an empty list instead of an exception, and a value
        // not recognized as encrypted is parsed directly as plain JSON.
        val plainJson = runCatching {
            if (codec.isEncrypted(raw)) codec.decrypt(raw) else raw
        }.getOrDefault("[]")
        return runCatching {
            json.decodeFromString(ListSerializer(PasswordHistoryEntry.serializer()), plainJson)
        }.getOrElse { emptyList() }
    }

    private fun encodeHistoryJson(entities: List<PasswordHistoryEntry>): String {
        val plainJson = json.encodeToString(ListSerializer(PasswordHistoryEntry.serializer()), entities)
        return codec.encrypt(plainJson)
    }

    suspend fun encodeStoredHistory(): String {
        val entities = history.first()
        return json.encodeToString(ListSerializer(PasswordHistoryEntry.serializer()), entities)
    }

    // Re-stores history that is still kept as plain JSON in encrypted form.
    private suspend fun migrateLegacyHistory() {
        context.historyDataStore().edit { prefs ->
            val raw = prefs[HISTORY_KEY] ?: return@edit
            if (raw.isBlank() || codec.isEncrypted(raw)) return@edit
            val legacyHistory = runCatching {
                json.decodeFromString(ListSerializer(PasswordHistoryEntry.serializer()), raw)
            }.getOrNull() ?: return@edit
            prefs[HISTORY_KEY] = encodeHistoryJson(legacyHistory.takeLast(MAX_ENTRIES))
        }
    }

    /**
     * Replaces the whole stored history, and takeLast keeps the tail, so a 60-entry list is stored
     * as its last 50 entries.
     */
    suspend fun saveHistory(entities: List<PasswordHistoryEntry>) {
        context.historyDataStore().edit { prefs ->
            prefs[HISTORY_KEY] = encodeHistoryJson(entities.takeLast(MAX_ENTRIES))
        }
    }

    companion object {
        private const val MAX_ENTRIES = 50
        private val HISTORY_KEY = stringPreferencesKey("password_generation_history")
    }
}
