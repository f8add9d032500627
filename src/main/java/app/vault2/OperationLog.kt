package app.vault2

/** One recorded change to a vault item, a row of `operation_logs`. */
data class OperationLog(
    val id: Long = 0L,
    val itemType: String,
    val itemId: Long,
    val itemTitle: String,
    val operationType: String,
    val changesJson: String = "",
    val deviceId: String = "",
    val deviceName: String = "",
    val timestamp: Long,
    val isReverted: Boolean = false,
)
