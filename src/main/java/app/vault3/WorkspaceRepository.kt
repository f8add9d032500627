/*
 * Each read passes its arguments straight through and returns the service's Result as is, so
 * failures reach callers unchanged.
 */
package app.vault3

import android.content.Context
import app.backup.KeePassKdbxService
import app.vault2.VaultDao
import state.SecurityManager

/**
 * Facade for sync operations — delegates to KeePassKdbxService.
 */
class WorkspaceRepository(
    private val service: KeePassKdbxService,
) {
    /**
     * Builds its own service from the context, DAO and security manager.
     */
    constructor(context: Context, dao: VaultDao, securityManager: SecurityManager) :
        this(KeePassKdbxService(context, dao, securityManager))
    /**
     * includeLegacy defaults to false and excludeIds to null; both go to the service unchanged.
     */
    suspend fun readCommits(workspaceId: Long, includeLegacy: Boolean = false, excludeIds: Set<String>? = null): Result<List<MdbxDeltaSummary>> =
        service.readCommits(workspaceId, includeLegacy, excludeIds)

    suspend fun readChangedCommits(workspaceId: Long, exclude: Set<String>?): Result<List<MdbxDeltaSummary>> =
        service.readChangedCommits(workspaceId, exclude)

    suspend fun readCommitCount(workspaceId: Long): Result<Int> =
        service.readCommitCount(workspaceId)
}
