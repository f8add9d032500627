package steam

import kotlinx.serialization.Serializable

/**
 * Identifiers, including the nonce and partner Steam id, are kept as strings.
 */
@Serializable
data class SteamConfirmation(
    val id: String,
    val nonce: String,
    val type: String,
    val headline: String,
    val summary: String,
    val imageUrl: String,
    val creationTime: Long,
    val partnerSteamId: String,
    /** What the confirmation is for: the trade offer id, or the market listing id. */
    val creatorId: String = "",
)
