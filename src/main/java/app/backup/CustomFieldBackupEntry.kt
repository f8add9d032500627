/*
 * Serializable custom field record; missing values decode as empty strings and unprotected.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
data class CustomFieldBackupEntry(
    val title: String = "",
    val value: String = "",
    val isProtected: Boolean = false
)
