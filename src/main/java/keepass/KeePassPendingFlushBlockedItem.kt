/*
 * Records why one pending change, named by row id and change id, could not be flushed.
 */
package keepass

data class KeePassPendingFlushBlockedItem(
    val pendingId: Long,
    val changeId: String,
    val reason: FlushBlockReason,
    val message: String
)
