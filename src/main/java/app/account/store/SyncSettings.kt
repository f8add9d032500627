/*
 * Persists the sync switch as a string. A missing value, or anything other than exactly "true" or
 * "false", reads as enabled.
 */
package app.account.store

import android.content.Context

class SyncSettings(
  private val store: KeyValueStore,
) : Availability {
  constructor(context: Context) : this(AndroidKeyValueStore(context.applicationContext))

  override fun isAvailable(): Boolean {
    return store.get("sync_with_steam")?.toBooleanStrictOrNull() ?: true
  }

  fun setSyncEnabled(enabled: Boolean) {
    store.put("sync_with_steam", enabled.toString())
  }
}
