/*
 * In-memory counterpart of the backup entry, without serialization, holding the same six flags,
 * all defaulting to true.
 */
package app.backup

data class PageAdjustmentPasswordFieldVisibilitySnapshot(
    val securityVerification: Boolean = true,
    val categoryAndNotes: Boolean = true,
    val appBinding: Boolean = true,
    val personalInfo: Boolean = true,
    val addressInfo: Boolean = true,
    val paymentInfo: Boolean = true
)
