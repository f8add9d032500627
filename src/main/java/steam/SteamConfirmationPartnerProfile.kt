/*
 * Profile of a confirmation's partner account; steamLevel may be null.
 */
package steam

data class SteamConfirmationPartnerProfile(
    val steamId: String,
    val personaName: String,
    val avatarUrl: String,
    val steamLevel: Int?,
    val timeCreated: Long
)
