/*
 * Restore outcome counts for each category, with failure detail text for passwords and secure
 * items; Steam accounts carry only imported and failed counts.
 */
package app.backup

data class RestoreApplyStats(
    val passwordImported: Int,
    val passwordSkipped: Int,
    val passwordFailed: Int,
    val secureItemImported: Int,
    val secureItemSkipped: Int,
    val secureItemFailed: Int,
    val passkeyImported: Int,
    val passkeySkipped: Int,
    val passkeyFailed: Int,
    val failedPasswordDetails: List<String>,
    val failedSecureItemDetails: List<String>,
    val steamAccountImported: Int,
    val steamAccountFailed: Int,
)
