package velvirel

import kotlinx.serialization.Serializable

/**
 * A Steam community group that a profile belongs to, as the profile's community page lists it:
 * its 64-bit id, name, link, avatar and member figures.
 */
@Serializable
data class ProfileGroup(
    val groupId: String,
    val name: String = "",
    val url: String = "",
    val avatarUrl: String = "",
    val headline: String = "",
    val summary: String = "",
    val memberCount: Int? = null,
    val isPrimary: Boolean = false,
) {
    val id: String get() = groupId
}
