/*
 * Adapts SharedPreferences to KeyValueStore as string entries, where a missing key reads back as
 * null.
 */
package app.chat

import android.content.SharedPreferences

private class PreferencesStore(private val preferences: SharedPreferences) : KeyValueStore {
  override fun get(key: String): String? = preferences.getString(key, null)

  override fun put(key: String, value: String) {
    // apply() updates memory at once and writes to disk asynchronously.
    preferences.edit().putString(key, value).apply()
  }
}

/** The chat cache's store over [preferences]. */
internal fun preferencesStore(preferences: SharedPreferences): KeyValueStore = PreferencesStore(preferences)
