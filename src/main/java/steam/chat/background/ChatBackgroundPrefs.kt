/*
 * Reads and writes the chat background settings in the shared DataStore. An enabled flag is mapped
 * into a settings object, and a stored text list of recent notification keys is edited through
 * RecentNotificationKeys. Each write runs inside a single DataStore edit, so reading the old list
 * and writing the new one happen as one step.
 */
package steam.chat.background

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.draberix.DrabeRixBackgroundSettings as ChatBackgroundSettings
import app.draberix.DrabeRixNotificationIdentity as NotificationIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ChatBackgroundPrefs(context: Context) {
    private val appContext = context.applicationContext

    /**
     * A missing enabled entry maps to disabled, and the flow emits updated settings as the store
     * changes.
     */
    val settingsData: Flow<ChatBackgroundSettings> = appContext.drabeRixBackgroundDataStore.data
        .map { preferences -> ChatBackgroundSettings(enabled = preferences[ENABLED_KEY] ?: false) }

    /** The settings flow, for callers that read it through a function. */
    @JvmName("settingsDataFlow")
    fun getSettingsData(): Flow<ChatBackgroundSettings> = settingsData

    suspend fun setEnabled(enabled: Boolean) {
        appContext.drabeRixBackgroundDataStore.edit { preferences ->
            preferences[ENABLED_KEY] = enabled
        }
    }

    // Returns whether the key was newly added to the stored list.
    suspend fun addRecentKey(identity: NotificationIdentity): Boolean {
        // This is set inside the edit lambda, which has run by the time edit returns, so the
        // result matches the committed list.
        var added = false
        appContext.drabeRixBackgroundDataStore.edit { preferences ->
            val result = RecentNotificationKeys.addKey(preferences[RECENT_KEYS_KEY], identity.key())
            added = result.added
            preferences[RECENT_KEYS_KEY] = result.keysText
        }
        return added
    }

    suspend fun removeRecentKey(identity: NotificationIdentity) {
        appContext.drabeRixBackgroundDataStore.edit { preferences ->
            preferences[RECENT_KEYS_KEY] = RecentNotificationKeys.removeKey(preferences[RECENT_KEYS_KEY], identity.key())
        }
    }

    /**
     * The key names are the on-disk identifiers, so renaming them loses previously saved values.
     */
    private companion object {
        val ENABLED_KEY = booleanPreferencesKey("enabled")
        val RECENT_KEYS_KEY = stringPreferencesKey("recent_notification_keys")
    }
}
