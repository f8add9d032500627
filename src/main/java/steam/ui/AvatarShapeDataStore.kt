/*
 * Holds one preferences DataStore for avatar shape settings, created lazily by the top-level
 * delegate and exposed inside the module through a Context extension.
 */
package steam.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.steamAvatarShapeDataStore by preferencesDataStore(name = "monica_steam_avatar_shape")

internal fun Context.getAvatarShapeDataStore(): DataStore<Preferences> = steamAvatarShapeDataStore
