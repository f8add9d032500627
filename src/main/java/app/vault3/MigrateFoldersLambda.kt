/*
 * Mirrors planned folders into the vault as projects with stable ids, creating, restoring, moving
 * or renaming each as needed. A project id is derived for every folder first. Folders are then
 * walked in the order DiffSession.orderFolders returns, 100 at a time. Each chunk that has changes
 * runs as one write operation, after which DiffSession.onBatchWritten is called. The returned map
 * links each source folder id to its project id.
 */
package app.vault3

import app.vault2.DatabaseEntry
import instruction.MdbxOperation
import uniffi.mdbx_ffi.MdbxVault
import java.util.UUID

internal data class MigrateFoldersLambda(
    private val folders: List<FolderPlan>,
    private val session: DiffSession,
    private val operationId: Long,
) : MdbxOperation<Map<String, String>> {
    override suspend fun invoke(db: DatabaseEntry, vault: MdbxVault): Map<String, String> {
        val workspaceId = vault.info().vaultId
        // Stable collection id per source folder, derived from the vault id and the folder id.
        val folderGroupIds = folders.associate { folder ->
            folder.sourceFolderId to UUID.nameUUIDFromBytes(
                "monica-migration-folder:$workspaceId:${folder.sourceFolderId}".toByteArray(),
            ).toString()
        }
        // Parent ids come from folderGroupIds, which already holds every folder, so a parent's id
        // is known even before its project is written. With 250 folders there are three chunks and
        // at most three executeWriteOperation calls.
        DiffSession.orderFolders(session, folders)
            .chunked(100)
            .forEach { chunk ->
                val commands = mutableListOf<uniffi.mdbx_ffi.MdbxWriteCommand>()
                chunk.forEach { folder ->
                    val folderGroupId = folderGroupIds.getValue(folder.sourceFolderId)
                    // A null resolved parent passes a null parentProjectId. A resolved parent that
                    // is not among the planned folders makes getValue throw.
                    val parentGroupId = DiffSession.resolveParentFolderId(session, folder.sourceParentFolderId)
                        ?.let(folderGroupIds::getValue)
                    // The summary reflects what the vault held before this chunk's commands run,
                    // not the commands already collected in this chunk.
                    val summary = vault.getCollectionSummary(folderGroupId)
                    if (summary == null) {
                        commands += uniffi.mdbx_ffi.MdbxWriteCommand.CreateProjectWithParent(
                            projectId = folderGroupId,
                            title = folder.targetDisplayName,
                            parentProjectId = parentGroupId,
                        )
                    } else {
                        // A deleted project is restored with the wanted parent, so no separate
                        // move is added for it. Only a live project whose groupId differs gets
                        // MoveProject.
                        if (summary.deleted) {
                            commands += uniffi.mdbx_ffi.MdbxWriteCommand.RestoreProject(
                                projectId = folderGroupId,
                                parentProjectId = parentGroupId,
                            )
                        } else if (summary.groupId != parentGroupId) {
                            commands += uniffi.mdbx_ffi.MdbxWriteCommand.MoveProject(
                                projectId = folderGroupId,
                                parentProjectId = parentGroupId,
                            )
                        }
                        // The title check runs for deleted and live projects alike, so a restored
                        // project is also renamed when its title differs.
                        if (summary.title != folder.targetDisplayName) {
                            commands += uniffi.mdbx_ffi.MdbxWriteCommand.RenameProject(
                                projectId = folderGroupId,
                                title = folder.targetDisplayName,
                            )
                        }
                    }
                }
                // A chunk with nothing to change neither writes nor calls onBatchWritten. Each
                // write gets a fresh random operation id.
                if (commands.isNotEmpty()) {
                    vault.executeWriteOperation(UUID.randomUUID().toString(), "monica-migration-folders", commands)
                    DiffSession.onBatchWritten(session, operationId)
                }
            }
        // The map covers every folder, including those that needed no command.
        return folderGroupIds
    }
}
