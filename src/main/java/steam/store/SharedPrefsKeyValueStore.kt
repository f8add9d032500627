/*
 * Backs KeyValueStore with one private SharedPreferences file, storing string values by key.
 */
package steam.store

import android.content.Context
import androidx.core.content.edit
import app.account.store.KeyValueStore

private const val DEFAULT_STORE_NAME = "steam_store_purchase_context"

internal class SharedPrefsKeyValueStore(
    context: Context,
) : KeyValueStore {
    private val preferences =
        context.getSharedPreferences(DEFAULT_STORE_NAME, Context.MODE_PRIVATE)

    override fun get(key: String): String? = preferences.getString(key, null)

    override fun put(key: String, value: String) {
        // The edit helper applies its changes asynchronously by default, so put returns before the
        // write reaches disk.
        preferences.edit { putString(key, value) }
    }
}
