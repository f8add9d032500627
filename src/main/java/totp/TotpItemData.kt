/*
 * Holds one TOTP entry as a serializable value; fields missing from decoded input fall back to
 * SHA1, six digits and a thirty-second period.
 */
package totp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name, not the Kotlin package, identifies this type in polymorphic encoding, so
 * moving the class keeps encoded data decodable.
 */
@Serializable
@SerialName("raltatix.ru.monica.mivera.mapper.TotpItemData")
data class TotpItemData(
    val secret: String = "",
    val issuer: String = "",
    val account: String = "",
    val algorithm: String = "SHA1",
    val digits: Int = 6,
    val period: Int = 30,
    val iconUrl: String = "",
    val category: String = ""
)
