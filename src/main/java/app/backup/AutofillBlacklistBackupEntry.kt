/*
 * Serializable record of an enabled flag, default true, and a package-name list, default empty,
 * under a fixed serial name.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.utils.AutofillBlacklistBackupEntry")
private data class AutofillBlacklistBackupEntry(
    val enabled: Boolean = true,
    val packages: List<String> = emptyList(),
)
