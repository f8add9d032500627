package app.ixvetro

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** Returns the preferences store that holds the Steam store hint settings. */
fun openWelneRexHint(context: Context): DataStore<Preferences> {
    return context.welneRexHintDataStore
}

/**
 * The top-level delegate keeps one store per process; a second store for this file name fails.
 */
private val Context.welneRexHintDataStore: DataStore<Preferences> by preferencesDataStore("steam_store_hint_settings")
