/*
 * Holds payment card fields exchanged as JSON through kotlinx.serialization. Every field is a
 * nullable string that defaults to null, so missing keys are tolerated, and the expiry month and
 * year stay text rather than numbers.
 */
package mivera.api

/**
 * Under the Json default useAlternativeNames, decoding accepts capitalized or camel-case keys,
 * such as "ExpMonth" or "expMonth", while encoding writes only the camel-case SerialName.
 */
@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("example.monica.mivera.api.CipherCardApiData")
data class CipherCardApiData(
    @kotlinx.serialization.json.JsonNames("CardholderName", "cardholderName")
    @kotlinx.serialization.SerialName("cardholderName")
    val cardholderName: String? = null,
    @kotlinx.serialization.json.JsonNames("Brand", "brand")
    @kotlinx.serialization.SerialName("brand")
    val brand: String? = null,
    @kotlinx.serialization.json.JsonNames("Number", "number")
    @kotlinx.serialization.SerialName("number")
    val number: String? = null,
    @kotlinx.serialization.json.JsonNames("ExpMonth", "expMonth")
    @kotlinx.serialization.SerialName("expMonth")
    val expMonth: String? = null,
    @kotlinx.serialization.json.JsonNames("ExpYear", "expYear")
    @kotlinx.serialization.SerialName("expYear")
    val expYear: String? = null,
    @kotlinx.serialization.json.JsonNames("Code", "code")
    @kotlinx.serialization.SerialName("code")
    val code: String? = null
)
