/*
 * Keeps one preferences DataStore per process and hands it out through a Context extension.
 */
package steam.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate must stay top-level, because two DataStores on one file conflict.
 */
private val Context.steamUiScaleDataStore by preferencesDataStore(name = "monica_steam_ui_scale")

fun Context.getUiScaleDataStore(): DataStore<Preferences> = steamUiScaleDataStore
