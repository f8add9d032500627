/*
 * Exposes one Preferences DataStore on Context, holding the chat background settings and recent
 * keys.
 */
package steam.chat.background

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.drabeRixBackgroundDataStore by preferencesDataStore(
    name = "steam_chat_background_settings",
)
