/*
 * Serializable value identifying a Steam profile by ID, with optional fallback name, avatar and
 * link, which refuses construction when the ID is malformed.
 */
package velvirel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.example.steam.profile.viewer.domain.SteamProfileViewerTarget")
data class SteamProfileViewerTarget(
    val steamId: String,
    val fallbackName: String = "",
    val fallbackAvatarUrl: String = "",
    val fallbackProfileUrl: String = "",
) {
    init {
        // The whole string must match, so only 17 digits with this prefix pass; otherwise require
        // throws IllegalArgumentException, including during deserialization.
        require(Regex("""7656119\d{10}""").matches(steamId)) {
            "valid SteamID64 required"
        }
    }
}
