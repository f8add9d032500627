package app.vault3

import uniffi.mdbx_ffi.MdbxDeviceContext
import uniffi.mdbx_ffi.MdbxVault
import uniffi.mdbx_ffi.MdbxWriteCommand
import java.util.UUID

/**
 * One run of writes into an MDBX2 vault (a migration or a maintenance action): the device it runs
 * on, and [onBatchWritten], told after each committed write with the run's operation id.
 */
class DiffSession(
    private val device: MdbxDeviceContext,
    private val onBatchWritten: (operationId: Long) -> Unit = {},
) {
    /** An attachment's file as it is written into the vault. */
    data class FileMetadata(
        val fileName: String?,
        val size: Long,
        val sha256: String?,
        val parentEntryId: String?,
        val mimeType: String?,
    )

    /** A password entry to create, update or delete in the vault, keyed by its source [localId]. */
    data class UpsertEntry(
        val localId: String,
        val folderId: String?,
        val title: String,
        val username: String,
        val password: String,
        val deleted: Boolean,
    )

    companion object {
        fun deviceId(session: DiffSession): MdbxDeviceContext = session.device

        /** The folders with every planned parent before its children, otherwise in the given order. */
        fun orderFolders(session: DiffSession, folders: List<FolderPlan>): List<FolderPlan> {
            val planned = folders.associateBy { it.sourceFolderId }
            val ordered = LinkedHashMap<String, FolderPlan>()
            fun visit(folder: FolderPlan, path: Set<String>) {
                if (folder.sourceFolderId in ordered || folder.sourceFolderId in path) return
                resolveParentFolderId(session, folder.sourceParentFolderId)?.let(planned::get)
                    ?.let { visit(it, path + folder.sourceFolderId) }
                ordered[folder.sourceFolderId] = folder
            }
            folders.forEach { visit(it, emptySet()) }
            return ordered.values.toList()
        }

        /** The parent folder id of a source folder; null (the vault's root) when it has none. */
        fun resolveParentFolderId(session: DiffSession, sourceParentFolderId: String?): String? =
            sourceParentFolderId?.takeIf { it.isNotBlank() }

        fun onBatchWritten(session: DiffSession, operationId: Long) {
            session.onBatchWritten(operationId)
        }

        /** Writes each non-empty batch as one vault operation of [kind], in order. */
        fun executeWriteBatches(
            session: DiffSession,
            operationId: Long,
            vault: MdbxVault,
            kind: String,
            batches: List<List<MdbxWriteCommand>>,
        ) {
            batches.filter { it.isNotEmpty() }.forEach { commands ->
                vault.executeWriteOperation(UUID.randomUUID().toString(), kind, commands)
                onBatchWritten(session, operationId)
            }
        }
    }
}
