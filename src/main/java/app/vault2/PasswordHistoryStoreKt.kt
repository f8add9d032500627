/*
 * Exposes the preferences DataStore named password_history to other code through a public Context
 * extension function.
 */
package app.vault2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.passwordHistoryDataStore by preferencesDataStore(name = "password_history")

fun Context.historyDataStore(): DataStore<Preferences> = passwordHistoryDataStore
