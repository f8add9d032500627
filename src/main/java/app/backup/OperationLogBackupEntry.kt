package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default so entries missing a field still decode, and the fixed serial name
 * keeps the encoded name independent of this class's package.
 */
@Serializable
@SerialName("raltatix.ru.monica.utils.OperationLogBackupEntry")
private data class OperationLogBackupEntry(
    val id: Long = 0L,
    val itemType: String = "",
    val itemId: Long = 0L,
    val itemTitle: String = "",
    val operationType: String = "",
    val changesJson: String = "",
    val deviceId: String = "",
    val deviceName: String = "",
    val timestamp: Long = 0L,
    val isReverted: Boolean = false
)
