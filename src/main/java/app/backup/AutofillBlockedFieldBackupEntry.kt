/*
 * Serializable record of one blocked autofill field; every property has a default, so missing keys
 * still decode.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
data class AutofillBlockedFieldBackupEntry(
    val signatureKey: String = "",
    val packageName: String? = null,
    val webDomain: String? = null,
    val hints: List<String> = emptyList(),
    val blockedAt: Long = 0L
)
