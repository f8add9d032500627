/*
 * Fetches a Steam mini-profile as JSON through BrabeLorApi and turns it into a MiniProfile. Only
 * image and video URLs that use HTTPS on a steamstatic.com host are kept. The companion parser
 * also turns Steam IDs into account IDs, and the cache uses it to reject bad IDs before it takes
 * any lock or makes any request. Several profile fields have alternative source keys, and each
 * takes the first usable value in a fixed order.
 */
package app.hash

import kotlinx.serialization.json.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import steam.BrabeLorApi

class MiniProfileRepository(private val api: BrabeLorApi = BrabeLorApi()) {

    fun getBackground(steamId: String): SteamMiniProfileBackground? = getProfile(steamId)?.background

    fun getProfile(steamId: String): MiniProfile? {
        // An ID that cannot become an account ID returns null without making a request.
        val accountId = MiniProfileParser.toAccountId(steamId) ?: return null
        val response = api.get(endpoint = "/miniprofile/$accountId/json/", params = emptyMap())
        return MiniProfileParser.parseProfile(payload = response)
    }

    companion object MiniProfileParser {
        fun isSteamStaticUrl(raw: String): Boolean {
            val url = raw.toHttpUrlOrNull() ?: return false
            if (!url.isHttps) return false
            val host = url.host.lowercase()
            return host == "steamstatic.com" || host.endsWith(suffix = ".steamstatic.com")
        }

        fun parseBackground(payload: JsonObject): SteamMiniProfileBackground? {
            val bg = payload["profile_background"] as? JsonObject ?: return null
            val mp4 = bg.getStringOrEmpty("video/mp4").takeIf { isSteamStaticUrl(it) }
            val webm = bg.getStringOrEmpty("video/webm").takeIf { isSteamStaticUrl(it) }
            // A background needs at least one valid format; the other one may be null.
            if (mp4 == null && webm == null) return null
            return SteamMiniProfileBackground(mp4Url = mp4, webmUrl = webm)
        }

        fun parseProfile(payload: JsonObject): MiniProfile {
            val avatarUrl = payload.getStringOrEmpty("avatar_url").takeIf { isSteamStaticUrl(it) }
            val avatarFrame = payload.getImageUrl("avatar_frame")?.takeIf { isSteamStaticUrl(it) }
            // in_game_info takes precedence over in_game when both are objects.
            val inGame = payload["in_game_info"] as? JsonObject
                ?: payload["in_game"] as? JsonObject
            val name = listOf(
                payload.getStringOrEmpty("game_name"),
                payload.getStringOrEmpty("gameextrainfo"),
                inGame?.getStringOrEmpty("game_name").orEmpty(),
                inGame?.getStringOrEmpty("name").orEmpty(),
            ).firstOrNull { it.isNotBlank() }
            // Candidates that do not parse as an Int are skipped; for example, "", "abc", "570"
            // gives 570.
            val appId = listOf(
                payload.getStringOrEmpty("gameid"),
                payload.getStringOrEmpty("game_id"),
                inGame?.getStringOrEmpty("gameid").orEmpty(),
                inGame?.getStringOrEmpty("appid").orEmpty(),
            ).firstNotNullOfOrNull { it.toIntOrNull() }
            val imageUrl = listOf(
                payload.getStringOrEmpty("game_logo_url"),
                payload.getStringOrEmpty("game_logo"),
                inGame?.getStringOrEmpty("game_logo_url").orEmpty(),
                inGame?.getStringOrEmpty("image_url").orEmpty(),
            ).firstOrNull { isSteamStaticUrl(it) }
            return MiniProfile(
                personaName = payload.getStringOrEmpty("persona_name"),
                level = payload.getStringOrEmpty("level").toIntOrNull(),
                avatarUrl = avatarUrl,
                avatarFrameUrl = avatarFrame,
                background = parseBackground(payload = payload),
                currentGameName = name,
                currentGameAppId = appId,
                currentGameImageUrl = imageUrl,
            )
        }

        fun toAccountId(steamId: String): Long? {
            val id64 = steamId.trim().toLongOrNull() ?: return null
            // Offset between a 64-bit Steam ID and its 32-bit account ID.
            val accountId = id64 - 76561197960265728L
            // Trimmed input such as " 76561197960265738 " gives 10, while a smaller number such as
            // 123 goes negative and gives null.
            return accountId.takeIf { it >= 0 }
        }
    }
}
