/*
 * Sync status of one database against its remote copy: remote version markers, base and working
 * hashes, change flags, phase and outcome details; defaults start at IDLE, zero retries.
 */
package app.vault2

data class KeepassRemoteSyncState(
    val databaseId: Long,
    val remoteVersionToken: String? = null,
    val remoteEtag: String? = null,
    val remoteLastModified: Long? = null,
    val baseHash: String? = null,
    val workingHash: String? = null,
    val hasLocalChanges: Boolean = false,
    val hasRemoteChanges: Boolean = false,
    val syncPhase: SyncState = SyncState.IDLE,
    val lastSuccessAt: Long? = null,
    val lastFailureAt: Long? = null,
    val failureCode: String? = null,
    val failureMessage: String? = null,
    val retryCount: Int = 0
)
