package app.steam.purchase

import kotlinx.serialization.Serializable

/**
 * What the store knows about one account buying one app: the ownership [status] and, when the app
 * is shared through Steam Family, the SteamIDs of the family [members] who own it. Cached per
 * account and app.
 */
@Serializable
data class PurchaseContext(
    val accountSteamId: String,
    val appId: Int,
    val status: OwnershipState = OwnershipState.UNKNOWN,
    val members: List<String>? = null,
) {
    val ownership: OwnershipState get() = status
}
