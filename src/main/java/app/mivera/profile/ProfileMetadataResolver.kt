package app.mivera.profile

import mivera.api.ProfileResponse

/** The account metadata a full sync stores: the server's profile first, what the vault row had otherwise. */
object ProfileMetadataResolver {
    data class Metadata(
        val name: String?,
        val email: String,
        val avatarColor: String?,
        val culture: String?,
        val creationDate: String?,
    )

    fun resolve(displayName: String?, profile: ProfileResponse, email: String): Metadata = Metadata(
        name = profile.name?.takeIf { it.isNotBlank() } ?: displayName,
        email = profile.email.ifBlank { email },
        avatarColor = null,
        culture = null,
        creationDate = null,
    )
}
