package document.model

/** A postal address kept with the common account info, in the fields an entry's address has. */
data class BillingAddress(
    val addressLine: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = "",
    val country: String = "",
)

/** True when every field is blank. */
val BillingAddress.isEmpty: Boolean
    get() = listOf(addressLine, city, state, zipCode, country).all { it.isBlank() }
