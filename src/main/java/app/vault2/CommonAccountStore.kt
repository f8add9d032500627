package app.vault2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore holding the common account info.
 */
private val Context.commonAccountDataStore by preferencesDataStore(
    name = "common_account"
)

/**
 * Returns the common account DataStore for [context].
 */
fun getCommonAccountDataStore2(context: Context) =
    context.commonAccountDataStore
