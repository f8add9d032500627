package freebie

import android.content.Context
import freebie2.FreebieSource
import kotlinx.serialization.json.Json

/** The last free-games list per selected account, so the screen can show it before a reload. */
class FreebieCache(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    /** The list stored for [token] (null: signed out), or null when there is none or it cannot be read. */
    fun load(token: Long?): FreebieSource? {
        val raw = preferences.getString(key(token), null) ?: return null
        return runCatching { json.decodeFromString(FreebieSource.serializer(), raw) }.getOrNull()
    }

    fun save(token: Long?, source: FreebieSource) {
        preferences.edit().putString(key(token), json.encodeToString(FreebieSource.serializer(), source)).apply()
    }

    private fun key(token: Long?): String = "freebies_${token ?: "signed_out"}"

    private companion object {
        const val PREFS_NAME = "steam_freebie_cache"
    }
}
