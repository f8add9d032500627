/*
 * Pairs a pending row id with its decoded change set, ready to be flushed.
 */
package keepass

data class KeePassPendingFlushItem(
    val pendingId: Long,
    val changeSet: ChangeSet
)
