/*
 * Six flags choosing which password field groups show; every group defaults to visible.
 */
package app.vault2

data class PasswordFieldVisibility(
    val securityVerification: Boolean = true,
    val categoryAndNotes: Boolean = true,
    val appBinding: Boolean = true,
    val personalInfo: Boolean = true,
    val addressInfo: Boolean = true,
    val paymentInfo: Boolean = true
)
