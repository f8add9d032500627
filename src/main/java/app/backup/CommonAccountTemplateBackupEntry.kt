/*
 * Serializable template record; all four string fields default to empty when missing from input.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
data class CommonAccountTemplateBackupEntry(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val content: String = ""
)
