package steam.community.recent

import kotlinx.serialization.Serializable

/**
 * The community profile shown at the top of the community page: the display name and avatar, a
 * subtitle (the profile's real name or headline), the status line, when the account last played
 * (epoch millis, 0 or null when unknown) and a short detail (such as the country).
 */
@Serializable
data class RecentProfile(
    val displayName: String = "",
    val avatarUrl: String = "",
    val subtitle: String? = null,
    val status: String? = null,
    val lastPlayedMillis: Long? = null,
    val detail: String? = null,
)
