/*
 * Its three methods map one-to-one onto repository reads and return the repository's Result
 * untouched.
 */
package app.vault3

/**
 * Sync service that reads commit data via WorkspaceRepository.
 */
class WorkspaceSyncer(
    private val workspaceRepository: WorkspaceRepository,
) {
    /**
     * since is passed as excludeIds, and includeLegacy keeps its false default.
     */
    suspend fun loadPendingCommits(workspaceId: Long, since: Set<String>?): Result<List<MdbxDeltaSummary>> =
        workspaceRepository.readCommits(workspaceId, excludeIds = since)

    suspend fun loadCommitsBySet(workspaceId: Long, exclude: Set<String>?): Result<List<MdbxDeltaSummary>> =
        workspaceRepository.readChangedCommits(workspaceId, exclude)

    suspend fun countCommits(workspaceId: Long): Result<Int> =
        workspaceRepository.readCommitCount(workspaceId)
}
