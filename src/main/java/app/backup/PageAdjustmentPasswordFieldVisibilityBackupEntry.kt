/*
 * Serializable form of six password-page visibility flags; each defaults to true, so flags missing
 * from a backup decode as true.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
data class PageAdjustmentPasswordFieldVisibilityBackupEntry(
    val securityVerification: Boolean = true,
    val categoryAndNotes: Boolean = true,
    val appBinding: Boolean = true,
    val personalInfo: Boolean = true,
    val addressInfo: Boolean = true,
    val paymentInfo: Boolean = true
)
