/*
 * Reads and writes avatar shape choices in the DataStore under three string keys: one shared key
 * and one each for plain and framed avatars. Each flow reads its own key and falls back to the
 * shared value when that key is absent, so data that holds only the shared key still resolves.
 * Before writing, each setter copies the shared value into any missing per-variant key, so setting
 * one variant does not change what the other reads.
 */
package steam.ui

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.io.IOException

class AvatarShapeSettings(
    context: Context,
) {
    private val dataStore = context.applicationContext.getAvatarShapeDataStore()

    /**
     * Emits only when the resolved plain shape changes, because edits to other keys also make the
     * data flow emit again.
     */
    val plainShapeFlow: Flow<ProtoWriter> =
        dataStore.data
            .catch { throwable ->
                if (throwable is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw throwable
                }
            }.map { preferences -> readShapeFrom(preferences, PLAIN_AVATAR_SHAPE_KEY) }
            .distinctUntilChanged()

    val framedShapeFlow: Flow<ProtoWriter> =
        dataStore.data
            .catch { throwable ->
                if (throwable is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw throwable
                }
            }.map { preferences -> readShapeFrom(preferences, FRAMED_AVATAR_SHAPE_KEY) }
            .distinctUntilChanged()

    suspend fun setFramedAvatarShape(shape: ProtoWriter) {
        dataStore.edit { preferences ->
            preferences.applyDefaults()
            preferences[FRAMED_AVATAR_SHAPE_KEY] = shape.storageValue
        }
    }

    suspend fun setAvatarShape(shape: ProtoWriter) {
        dataStore.edit { preferences ->
            preferences.applyDefaults()
            preferences[AVATAR_SHAPE_KEY] = shape.storageValue
            preferences[PLAIN_AVATAR_SHAPE_KEY] = shape.storageValue
        }
    }

    // Seeds missing per-variant keys from the shared avatar shape value.
    private fun MutablePreferences.applyDefaults() {
        val fallback = ProtoWriter.fromString(this[AVATAR_SHAPE_KEY]).storageValue
        if (this[PLAIN_AVATAR_SHAPE_KEY] == null) {
            this[PLAIN_AVATAR_SHAPE_KEY] = fallback
        }
        if (this[FRAMED_AVATAR_SHAPE_KEY] == null) {
            this[FRAMED_AVATAR_SHAPE_KEY] = fallback
        }
    }

    private fun readShapeFrom(
        preferences: Preferences,
        key: Preferences.Key<String>,
    ): ProtoWriter {
        val stored = preferences[key]
        // Once a per-variant key is stored, it takes precedence even if the shared key changes
        // later.
        return ProtoWriter.fromString(stored ?: preferences[AVATAR_SHAPE_KEY])
    }

    companion object {
        private val AVATAR_SHAPE_KEY = stringPreferencesKey("avatar_shape")
        private val PLAIN_AVATAR_SHAPE_KEY = stringPreferencesKey("plain_avatar_shape")
        private val FRAMED_AVATAR_SHAPE_KEY = stringPreferencesKey("framed_avatar_shape")
    }
}
