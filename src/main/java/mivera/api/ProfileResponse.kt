package mivera.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Profile information of the account.
 *
 * Contains the user's display name, whether they have premium,
 * and their private key.
 */
@Serializable
data class ProfileResponse(
    @SerialName("Id") @JsonNames("id") val id: String = "",
    @SerialName("Name") @JsonNames("name") val name: String? = null,
    @SerialName("Email") @JsonNames("email") val email: String = "",
    @SerialName("Premium") @JsonNames("premium") val premium: Boolean = false,
    @SerialName("PremiumFromOrganization") @JsonNames("premiumFromOrganization") val premiumFromOrganization: Boolean = false,
    @SerialName("Key") @JsonNames("key") val key: String? = null,
    @SerialName("PrivateKey") @JsonNames("privateKey") val privateKey: String? = null,
    @SerialName("SecurityStamp") @JsonNames("securityStamp") val securityStamp: String? = null,
) {
    /** True if the user has premium access via personal plan or organization. */
    val isPremium: Boolean get() = premium || premiumFromOrganization
}
