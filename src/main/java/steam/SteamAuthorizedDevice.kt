/*
 * One authorized sign-in token with optional first and last sightings.
 */
package steam

data class SteamAuthorizedDevice(
    val tokenId: String,
    val description: String,
    val platformType: Int,
    val loggedIn: Boolean,
    val firstSeen: SteamAuthorizedDeviceUsage?,
    val lastSeen: SteamAuthorizedDeviceUsage?,
    val isCurrent: Boolean = false
)
