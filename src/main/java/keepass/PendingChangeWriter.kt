/*
 * Thin suspend wrapper over PendingChangeDao that forwards each call and fills in the current time
 * when callers omit it. Only recordFailure adds logic: it turns a relative delay into an absolute
 * retry time and a throwable into a stored message.
 */
package keepass

class PendingChangeWriter(
    private val dao: PendingChangeDao
) {
    suspend fun enqueue(databaseId: Long, changeId: String, nowMillis: Long = System.currentTimeMillis()) {
        dao.enqueue(databaseId, changeId, nowMillis)
    }

    suspend fun pruneBefore(databaseId: Long, nowMillis: Long) = dao.pruneBefore(databaseId, nowMillis)

    suspend fun markAttempted(databaseId: Long, nowMillis: Long = System.currentTimeMillis()) {
        dao.markAttempted(databaseId, nowMillis)
    }

    suspend fun markCompleted(databaseId: Long, nowMillis: Long = System.currentTimeMillis()) {
        dao.markCompleted(databaseId, nowMillis)
    }

    suspend fun recordFailure(
        id: Long,
        error: Throwable,
        retryDelayMillis: Long?,
        nowMillis: Long = System.currentTimeMillis()
    ) {
        // Next attempt is scheduled relative to now; negative delays count as zero.
        val nextAttemptAt = retryDelayMillis?.let { it.coerceAtLeast(0L) + nowMillis }
        // A delay of 5000 at now 1000 gives 6000, and a null delay passes a null next attempt
        // time. The message falls back to the class simple name, so a bare IllegalStateException
        // is stored as IllegalStateException.
        dao.recordFailure(id, error.message ?: error.javaClass.simpleName, nextAttemptAt, nowMillis)
    }

    /**
     * Unlike the other methods, nowMillis has no default here, so callers must pass the time.
     */
    suspend fun updateStatus(id: Long, databaseId: Long, status: String, nowMillis: Long) {
        dao.updateStatus(id, databaseId, status, nowMillis)
    }
}
