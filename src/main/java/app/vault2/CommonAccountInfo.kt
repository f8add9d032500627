package app.vault2

import document.model.BillingAddress
import document.model.isEmpty

/** Common account fields. */
data class CommonAccountInfo(
    val email: String,
    val phone: String,
    val username: String,
    val autoFillEnabled: Boolean,
    val billingAddress: BillingAddress
) {
    /** Whether at least one non-empty field exists. */
    fun hasContent(): Boolean =
        email.isNotEmpty() ||
            phone.isNotEmpty() ||
            username.isNotEmpty() ||
            !billingAddress.isEmpty
}
