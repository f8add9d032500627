package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.vault.VaultFilter
import app.vault2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The password list's own settings: the last filter, auto-lock and password hiding. */
class SettingsRepository(context: Context) {
    private val dataStore: DataStore<Preferences> = context.applicationContext.passwordListSettings

    fun settings(): Flow<AppSettings> = dataStore.data.map { prefs ->
        AppSettings(
            lastCategoryFilter = prefs[LAST_CATEGORY_FILTER],
            autoLockEnabled = prefs[AUTO_LOCK_ENABLED] ?: true,
            autoLockTimeout = prefs[AUTO_LOCK_TIMEOUT] ?: 300L,
            hidePasswords = prefs[HIDE_PASSWORDS] ?: true,
        )
    }

    /** Stores [filter] as the list restores it: "all", "favorites", "unfiled", "provider_vaults" or a folder id. */
    suspend fun setLastCategoryFilter(filter: VaultFilter) {
        val value = when (filter) {
            VaultFilter.Favorites -> "favorites"
            VaultFilter.Unfiled -> "unfiled"
            VaultFilter.MiveraVault, is VaultFilter.MiveraVault -> "provider_vaults"
            is VaultFilter.Folder -> filter.folderId
            else -> "all"
        }
        dataStore.edit { it[LAST_CATEGORY_FILTER] = value }
    }

    private companion object {
        val LAST_CATEGORY_FILTER = stringPreferencesKey("last_category_filter")
        val AUTO_LOCK_ENABLED = booleanPreferencesKey("auto_lock_enabled")
        val AUTO_LOCK_TIMEOUT = longPreferencesKey("auto_lock_timeout")
        val HIDE_PASSWORDS = booleanPreferencesKey("hide_passwords")
    }
}

private val Context.passwordListSettings: DataStore<Preferences> by preferencesDataStore(name = "password_list_settings")
