/*
 * Stores one UI scale percentage in the shared DataStore and streams it back as a Flow of Int.
 * Writes and reads both pass through UiScale.clampPercent, so callers never see an unclamped
 * number.
 */
package steam.ui

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.vault2.UiScale.instance as UiScale
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class UiScaleSettings(context: Context) {
    private companion object {
        private val SCALE_PERCENT_KEY = intPreferencesKey("ui_scale_percent")
    }

    /**
     * The application context keeps this object from holding an Activity alive.
     */
    private val dataStore = context.applicationContext.getUiScaleDataStore()

    // Read failures fall back to empty preferences; stored values are clamped on the way out.
    val scaleFlow: Flow<Int> = dataStore.data
        .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        .map { prefs -> UiScale.clampPercent(prefs[SCALE_PERCENT_KEY]) }
        .distinctUntilChanged()

    suspend fun setScalePercent(percent: Int) {
        // edit suspends until the write is committed, and scaleFlow emits only if the clamped
        // value differs from its last one.
        dataStore.edit { it[SCALE_PERCENT_KEY] = UiScale.clampPercent(percent) }
    }
}
