/*
 * Keeps string values by key in a private SharedPreferences file; get returns null for unwritten
 * keys, and put persists asynchronously through apply().
 */
package app.community.store

import android.content.Context
import android.content.SharedPreferences

internal class PrefsCache(context: Context) : KeyValueStore {

    private val prefs: SharedPreferences = context.getSharedPreferences("steam_community_cache", Context.MODE_PRIVATE)

    override fun get(key: String): String? = prefs.getString(key, null)

    override fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
