/*
 * Holds a Steam account's id, optional credentials and country code.
 */
package interest

data class InterestAccount(
    val steamId: String,
    val steamLoginSecure: String?,
    val accessToken: String?,
    val countryCode: String,
) {
    /**
     * Non-null credentials print as *** and null ones as null, so their values never reach logs.
     */
    override fun toString(): String =
        "WelneRexInterestAccount(steamId=$steamId, steamLoginSecure=${steamLoginSecure?.let { "***" }}, accessToken=${accessToken?.let { "***" }}" +
            ", countryCode=$countryCode)"
}
