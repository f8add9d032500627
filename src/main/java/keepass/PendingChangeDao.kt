package keepass

/**
 * Data access of `keepass_pending_changes`, the queue of local KeePass edits waiting to be
 * written to the remote .kdbx file. Status is PENDING, COMPLETED or FAILED.
 */
interface PendingChangeDao {
    /** Adds [change] to the queue; returns its row id. */
    suspend fun insert(change: KeePassPendingChange): Long

    /** The changes of [databaseId] waiting to be written back (PENDING), oldest first. */
    suspend fun getPending(databaseId: Long): List<KeePassPendingChange>

    /** Queues the change [changeId] of [databaseId] again (status PENDING). */
    suspend fun enqueue(databaseId: Long, changeId: String, nowMillis: Long)

    /** Drops the completed changes of [databaseId] finished before [nowMillis]. */
    suspend fun pruneBefore(databaseId: Long, nowMillis: Long)

    /** Stamps the pending changes of [databaseId] as attempted now. */
    suspend fun markAttempted(databaseId: Long, nowMillis: Long)

    /** Marks every pending change of [databaseId] completed. */
    suspend fun markCompleted(databaseId: Long, nowMillis: Long)

    /** Records a failed attempt of change [id]: the error, one more retry, the next attempt time. */
    suspend fun recordFailure(id: Long, error: String, nextAttemptAt: Long?, nowMillis: Long)

    suspend fun updateStatus(id: Long, databaseId: Long, status: String, nowMillis: Long)
}
