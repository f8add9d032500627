package app.hash

import android.content.Context
import org.json.JSONObject

/**
 * The widgets' mini-profile records: the last mini profile read for each SteamID64, kept in
 * SharedPreferences so a widget can draw without the network.
 */
class RecordStorage private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("steam_mini_profile_records", Context.MODE_PRIVATE)
    private val repository = MiniProfileRepository()

    /** The stored record of [steamId], without any network access. */
    fun loadCached(steamId: String): SteamMiniProfileDecor? =
        prefs.getString(hashKey(steamId), null)?.let { runCatching { decode(JSONObject(it)) }.getOrNull() }

    /** The record of [steamId]: read from Steam and stored, or the stored one when that fails. */
    fun findRecord(steamId: String): SteamMiniProfileDecor? {
        val fetched = runCatching { repository.getProfile(steamId) }.getOrNull()?.let { profile ->
            SteamMiniProfileDecor(
                personaName = profile.personaName,
                level = profile.level,
                avatarFrameUrl = profile.avatarFrameUrl,
                avatarUrl = profile.avatarUrl,
                currentGameName = profile.currentGameName,
                currentGameAppId = profile.currentGameAppId,
                currentGameImageUrl = profile.currentGameImageUrl,
            )
        } ?: return loadCached(steamId)
        prefs.edit().putString(hashKey(steamId), encode(fetched).toString()).apply()
        return fetched
    }

    private fun encode(decor: SteamMiniProfileDecor): JSONObject = JSONObject()
        .put("personaName", decor.personaName)
        .putOpt("level", decor.level)
        .putOpt("avatarFrameUrl", decor.avatarFrameUrl)
        .putOpt("avatarUrl", decor.avatarUrl)
        .putOpt("currentGameName", decor.currentGameName)
        .putOpt("currentGameAppId", decor.currentGameAppId)
        .putOpt("currentGameImageUrl", decor.currentGameImageUrl)

    private fun decode(json: JSONObject): SteamMiniProfileDecor = SteamMiniProfileDecor(
        personaName = json.optString("personaName"),
        level = if (json.has("level")) json.optInt("level") else null,
        avatarFrameUrl = json.optStringOrNull("avatarFrameUrl"),
        avatarUrl = json.optStringOrNull("avatarUrl"),
        currentGameName = json.optStringOrNull("currentGameName"),
        currentGameAppId = if (json.has("currentGameAppId")) json.optInt("currentGameAppId") else null,
        currentGameImageUrl = json.optStringOrNull("currentGameImageUrl"),
    )

    private fun JSONObject.optStringOrNull(key: String): String? = if (has(key)) optString(key) else null

    companion object {
        @Volatile
        private var instance: RecordStorage? = null

        fun getInstance(context: Context): RecordStorage = instance ?: synchronized(this) {
            instance ?: RecordStorage(context).also { instance = it }
        }
    }
}
