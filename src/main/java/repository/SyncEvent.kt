package repository

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.ixvetro.openWelneRexHint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.SteamStoreHintSettings

/** The Steam store hint settings, kept in the steam_store_hint_settings preferences store. */
class SyncEvent(context: Context) {
    private val dataStore = openWelneRexHint(context.applicationContext)

    fun observeSettings(): Flow<SteamStoreHintSettings> = dataStore.data.map { preferences ->
        SteamStoreHintSettings(
            ownershipHintsEnabled = preferences[OWNERSHIP] ?: true,
            familySharingHintsEnabled = preferences[FAMILY_SHARING] ?: true,
            wishlistHintsEnabled = preferences[WISHLIST] ?: true,
            storeTagsEnabled = preferences[STORE_TAGS] ?: true,
        )
    }

    suspend fun setOwnershipHintsEnabled(enabled: Boolean) {
        dataStore.edit { it[OWNERSHIP] = enabled }
    }

    suspend fun setFamilySharingHintsEnabled(enabled: Boolean) {
        dataStore.edit { it[FAMILY_SHARING] = enabled }
    }

    suspend fun setWishlistHintsEnabled(enabled: Boolean) {
        dataStore.edit { it[WISHLIST] = enabled }
    }

    suspend fun setStoreTagsEnabled(enabled: Boolean) {
        dataStore.edit { it[STORE_TAGS] = enabled }
    }

    private companion object {
        val OWNERSHIP = booleanPreferencesKey("ownership_hints_enabled")
        val FAMILY_SHARING = booleanPreferencesKey("family_sharing_hints_enabled")
        val WISHLIST = booleanPreferencesKey("wishlist_hints_enabled")
        val STORE_TAGS = booleanPreferencesKey("store_tags_enabled")
    }
}
