/*
 * Splits a database's pending changes into ready and blocked lists, stamped with the time the plan
 * was made.
 */
package keepass

data class KeePassPendingFlushPlan(
    val databaseId: Long,
    val ready: List<KeePassPendingFlushItem>,
    val blocked: List<KeePassPendingFlushBlockedItem>,
    val createdAtEpochMillis: Long
) {
    /**
     * Both flags are recomputed from the lists on each read rather than stored.
     */
    val hasReady: Boolean get() = ready.isNotEmpty()
    val hasBlocked: Boolean get() = blocked.isNotEmpty()

    companion object {
        // Builds a plan with nothing ready or blocked, so hasReady and hasBlocked are both false.
        fun empty(databaseId: Long, createdAtEpochMillis: Long) = KeePassPendingFlushPlan(
            databaseId = databaseId,
            ready = emptyList(),
            blocked = emptyList(),
            createdAtEpochMillis = createdAtEpochMillis
        )
    }
}
