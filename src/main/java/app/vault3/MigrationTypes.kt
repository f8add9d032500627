package app.vault3

import uniffi.mdbx_ffi.MdbxHealthRepairItemKind
import uniffi.mdbx_ffi.MdbxObjectSummary

/** An object the MDBX2 vault already holds, as the entry mutations look it up by object id. */
typealias RecordEntry = MdbxObjectSummary

/** What a health repair item does, as the engine names it. */
typealias RepairKind = MdbxHealthRepairItemKind

/** The migration screens' name for the preflight plan of a vault migration. */
typealias MigrationPlan = MdbxMigrationPlan

/** One entry read from the source vault of a migration. */
data class MdbxStoredVaultEntry(
    val localId: String,
    val folderId: String?,
    val title: String,
    val username: String,
    val password: String,
    val isDeleted: Boolean,
)

/** One attachment read from the source vault of a migration, with its size in bytes. */
data class MdbxStoredAttachment(
    val attachmentId: String,
    val fileName: String,
    val sizeBytes: Long,
)

/** What the migration preflight shows before anything is written. */
data class MdbxMigrationPreview(
    val sourceDatabaseId: Long,
    val sourceName: String,
    val suggestedTargetName: String,
    val rootFolders: Int,
    val passwordEntries: Int,
    val protectedEntries: Int,
    val attachments: Int,
    val totalAttachmentBytes: Long,
    val warnings: List<String>,
    val blockers: List<String>,
)

/** One collection of an MDBX2 vault with its parent, as the folder-path builder names it. */
typealias CollectionPathNode = Mdbx2CollectionPathNode

/** One folder of a migration plan, as the folder migration names it. */
typealias FolderPlan = MdbxMigrationFolderPlan

/** One node of a snapshot's folder and entry tree, as the structure comparators name it. */
typealias MdbxStructureNode = uniffi.mdbx_ffi.MdbxSnapshotStructureNode
