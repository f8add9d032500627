/*
 * A serializable password-history record whose missing fields decode to 0, "" or the current time.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
internal data class PasswordHistoryBackupEntry(
    val entryId: Long = 0,
    val password: String = "",
    val lastUsedAt: Long = System.currentTimeMillis()
)
