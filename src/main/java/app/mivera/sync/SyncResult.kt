/*
 * Sync outcome: Success with add, update, conflict and skip counts; Blocked with local and server
 * counts and a reason; or Failure.
 */
package app.mivera.sync

sealed class SyncResult {
    data class Success(
        private val foldersAdded: Int, val ciphersAdded: Int, val ciphersUpdated: Int,
        val conflictsDetected: Int, val skippedDueToLocalDirty: Int,
    ) : SyncResult()
    data class Blocked(val localCount: Int, val serverCount: Int, val reason: String) : SyncResult()
    data class Failure(val message: String) : SyncResult()
}
