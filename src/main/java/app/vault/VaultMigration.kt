package app.vault

import app.vault2.DatabaseEntry
import app.vault2.KdfPreset
import app.vault2.SourceType
import app.vault2.StorageEngine
import app.vault2.StorageLocation
import app.vault3.BlockerKind
import app.vault3.DiffSession
import app.vault3.ExportManager
import app.vault3.MdbxMigrationEntryPlan
import app.vault3.MdbxMigrationFolderPlan
import app.vault3.MdbxMigrationPreview
import app.vault3.MdbxStoredAttachment
import app.vault3.MdbxStoredVaultEntry
import app.vault3.MigrateFoldersLambda
import app.vault3.MigrationAttachmentPlan
import app.vault3.MigrationBlocker
import app.vault3.MigrationPlan
import app.vault3.PruneSnapshotsLambda
import app.vault3.SuspendTransactions
import app.vault3.UpsertEntriesLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uniffi.mdbx_ffi.MdbxAttachmentContentLimits
import uniffi.mdbx_ffi.MdbxAttachmentCreateRequest
import uniffi.mdbx_ffi.MdbxDeviceAssurance
import uniffi.mdbx_ffi.MdbxDeviceContext
import java.io.File
import java.util.UUID

/*
 * The migration of a Kotlin-engine (MDBX-1) vault into a new MDBX2 vault (MigrateVault): its
 * progress states, the preflight plan read from the source file, the target's creation and
 * removal, and the writes of folders, entries and attachments into the target.
 */

/** The steps of a migration, in the order they run. */
enum class ImportStep { PREFLIGHT, FOLDERS, ENTRIES, ATTACHMENTS, VERIFYING, IMPORTING }

/** What the migration shows: a running step with its progress, the migrated vault, or the failure. */
sealed class ImportResult {
    data class Running(val sourceId: Long, val targetName: String, val step: ImportStep, val completed: Int, val total: Int) : ImportResult()
    data class Success(val sourceId: Long, val targetId: Long, val targetName: String, val verification: MigrationVerification) : ImportResult()
    data class Error(val sourceId: Long, val message: String, val preview: MdbxMigrationPreview?) : ImportResult()
}

/** What the target holds after the writes: its folders, live entries and attachments. */
data class MigrationVerification(val folders: Int, val entries: Int, val attachments: Int)

/** The state the migration reports into. */
internal fun getErrorState(vm: VaultViewModel): MutableStateFlow<ImportResult?> = vm.migrationState

internal fun getVaultDao(vm: VaultViewModel): MigrationRows = MigrationRows(vm)

internal fun getVaultIndex(vm: VaultViewModel): MigrationWriter = MigrationWriter(vm)

internal fun DatabaseEntry.id(): Long = id

internal fun DatabaseEntry.name(): String = name

/** The vault rows as the migration reads and updates them. */
internal class MigrationRows(private val vm: VaultViewModel) {
    suspend fun findById(id: Long): DatabaseEntry? = vm.vaultDao.findById(id)

    /** Records the vault's entry count (its row's project count) after a migration. */
    fun update(id: Long, entries: Int) = VaultRows(vm.context).setProjectCount(id, entries)
}

/** The source vault's file as it stands, kept with the migrated vault's backups. */
internal fun encodeSyncEntry(vm: VaultViewModel, source: DatabaseEntry): ByteArray = source.localFile.readBytes()

/** Keeps [bytes] (the source as it was) under files/mdbx/migration-backups. */
internal fun storeAttachment(vm: VaultViewModel, source: DatabaseEntry, bytes: ByteArray) {
    val folder = File(mdbxDir(vm.context), "migration-backups").apply { mkdirs() }
    File(folder, "${source.id}-${System.currentTimeMillis()}-${fileNameOf(source.name)}").writeBytes(bytes)
}

/** Drops what the importer recorded of the new vault, so it is read afresh. */
internal fun clearEntry(vm: VaultViewModel, id: Long) {
    vm.importer.remove(id)
}

/** The source vault is open again once the migration ends (it was marked syncing by the preflight). */
internal fun applyState(vm: VaultViewModel, plan: MigrationPlan) {
    SessionStore.getInstance(vm.context).updateSession(plan.sourceDatabaseId, "migration", SessionState.OPEN)
}

/** Prunes the automatic snapshots the writes left in the target. */
internal suspend fun VaultViewModel.pruneSnapshots(targetId: Long): Int = withTarget(targetId) { entry, vault ->
    PruneSnapshotsLambda(0, migrationSession()).invoke(entry, vault)
}

/** The preflight: the plan of what the source (a Kotlin-engine vault file) holds, and what blocks it. */
internal suspend fun PurgeExpired(vm: VaultViewModel, sourceId: Long): MigrationPlan {
    val source = vm.vaultDao.findById(sourceId) ?: error("Source vault not found")
    vm.migrationSource = source
    SessionStore.getInstance(vm.context).updateSession(sourceId, "migration", SessionState.SYNCING)
    val blockers = mutableListOf<MigrationBlocker>()
    val folders = mutableListOf<MdbxMigrationFolderPlan>()
    val entries = mutableListOf<MdbxMigrationEntryPlan>()
    val attachments = mutableListOf<MigrationAttachmentPlan>()
    val file = source.localFile
    when {
        source.storageEngine == StorageEngine.RUST_MDBX2 -> blockers += MigrationBlocker(BlockerKind.UNSUPPORTED_ENGINE, 1)
        !file.isFile -> blockers += MigrationBlocker(BlockerKind.UNREADABLE_ENTRIES, 1)
        else -> {
            val manager = ExportManager(vm.context)
            manager.openReadOnly(file).use { db ->
                val missing = with(manager) { db.missingTables() }
                require(missing.isEmpty()) { "Unsupported MDBX schema, missing tables: ${missing.joinToString()}" }
                db.rawQuery("SELECT id, parent_id, title FROM projects WHERE deleted = 0", null).use { c ->
                    while (c.moveToNext()) folders += MdbxMigrationFolderPlan(c.getString(0), c.getString(1), c.getString(2), false, false)
                }
                var unreadable = 0
                db.rawQuery("SELECT id, project_id, title, payload, deleted FROM entries", null).use { c ->
                    while (c.moveToNext()) {
                        val payload = runCatching { JSONObject(String(c.getBlob(3) ?: ByteArray(0), Charsets.UTF_8)) }.getOrNull()
                        if (payload == null) {
                            unreadable++
                            continue
                        }
                        val entry = MdbxStoredVaultEntry(
                            c.getString(0), c.getString(1), c.getString(2), payload.optString("username"),
                            payload.optString("password"), c.getInt(4) != 0,
                        )
                        entries += MdbxMigrationEntryPlan(entry, entry.folderId)
                    }
                }
                if (unreadable > 0) blockers += MigrationBlocker(BlockerKind.UNREADABLE_ENTRIES, unreadable)
                db.rawQuery("SELECT id, entry_id, file_name, size_bytes FROM attachments WHERE deleted = 0", null).use { c ->
                    while (c.moveToNext()) {
                        attachments += MigrationAttachmentPlan(MdbxStoredAttachment(c.getString(0), c.getString(2), c.getLong(3)), c.getString(1))
                    }
                }
            }
        }
    }
    return MigrationPlan(
        sourceDatabaseId = source.id,
        sourceName = source.name,
        suggestedTargetName = "${source.name} (MDBX2)",
        folders = folders,
        entries = entries,
        attachments = attachments,
        warnings = emptyList(),
        blockers = blockers.map { it.toString() },
    )
}

/** Creates the empty MDBX2 target vault (same key as the source) and returns its row. */
internal fun SaveAll(vm: VaultViewModel, source: DatabaseEntry, name: String, label: String, plan: MigrationPlan): suspend () -> DatabaseEntry = {
    val secret = vm.repository.secretOf(source)
    val file = File(mdbxDir(vm.context), "${UUID.randomUUID()}-${fileNameOf(name)}")
    MdbxEngine.create(vm.context, file, secret, KdfPreset.fromName(source.tigaMode))
    val id = vm.vaultDao.insert(
        DatabaseEntry(
            name = name, filePath = file.absolutePath, storageLocation = StorageLocation.INTERNAL.name,
            sourceType = SourceType.LOCAL_INTERNAL.name, engineType = StorageEngine.RUST_MDBX2.name, tigaMode = source.tigaMode,
            encryptedPassword = source.encryptedPassword, unlockMethod = source.unlockMethod, kdfProfile = "argon2id-mdbx2",
            keyFileName = source.keyFileName, keyFileUri = source.keyFileUri, keyFileFingerprint = source.keyFileFingerprint,
            description = label.ifBlank { source.description }, workingCopyPath = file.absolutePath,
            cacheCopyPath = file.absolutePath, lastSyncStatus = "IN_SYNC",
        ),
    )
    vm.vaultDao.findVault(id) ?: error("Vault not found")
}

/** Removes a target whose migration failed: its row and its file. */
internal fun ForEachItem(vm: VaultViewModel): suspend (DatabaseEntry) -> Unit = { entry -> vm.deleteVault(entry.id) }

/** [SuspendTransactions.runWithCleanup] as the migration names its arguments. */
internal suspend fun <T, R> runWithCleanup(block: suspend () -> T, cleanup: suspend (T) -> Unit, onSuccess: suspend (T) -> R): R =
    SuspendTransactions.runWithCleanup(block, cleanup, onSuccess)

private fun migrationSession() = DiffSession(MdbxDeviceContext(MdbxDeviceAssurance.STANDARD, false, false, false))

private suspend fun <T> VaultViewModel.withTarget(targetId: Long, block: suspend (DatabaseEntry, uniffi.mdbx_ffi.MdbxVault) -> T): T =
    withContext(Dispatchers.IO) {
        val entry = vaultDao.findVault(targetId) ?: error("Vault not found")
        MdbxEngine.open(context, entry.localFile, repository.secretOf(entry)).use { block(entry, it) }
    }

/** The writes of a migration into its target vault. */
internal class MigrationWriter(private val vm: VaultViewModel) {
    private val session = migrationSession()

    /** Creates the plan's folders; returns the target collection id of each source folder id. */
    suspend fun upsertFolders(targetId: Long, folders: List<MdbxMigrationFolderPlan>): Map<String, String> =
        vm.withTarget(targetId) { entry, vault -> MigrateFoldersLambda(folders, session, targetId).invoke(entry, vault) }

    /** Writes the entries into their folders' collections (the default collection without one). */
    suspend fun upsertEntries(targetId: Long, entries: List<MdbxMigrationEntryPlan>, folderMap: Map<String, String>) {
        val upserts = entries.map { plan ->
            val stored = plan.entry
            DiffSession.UpsertEntry(stored.localId, plan.sourceFolderId?.let(folderMap::get), stored.title, stored.username, stored.password, stored.isDeleted)
        }
        vm.withTarget(targetId) { entry, vault -> UpsertEntriesLambda(upserts, session, targetId).invoke(entry, vault) }
    }

    /** Copies each attachment's content from the source file; [onProgress] gets (done, total). */
    suspend fun upsertAttachments(targetId: Long, attachments: List<MigrationAttachmentPlan>, onProgress: (Int, Int) -> Unit) {
        onProgress(0, attachments.size)
        if (attachments.isEmpty()) return
        val source = vm.migrationSource ?: error("Source vault not found")
        val manager = ExportManager(vm.context)
        vm.withTarget(targetId) { _, vault ->
            val vaultId = vault.info().vaultId
            manager.openReadOnly(source.localFile).use { db ->
                attachments.forEachIndexed { index, plan ->
                    val content = db.rawQuery("SELECT content FROM attachments WHERE id = ?", arrayOf(plan.attachment.attachmentId)).use { c ->
                        if (c.moveToFirst()) c.getBlob(0) ?: ByteArray(0) else ByteArray(0)
                    }
                    vault.createAttachmentWithContent(
                        UUID.randomUUID().toString(),
                        MdbxAttachmentCreateRequest(
                            plan.attachment.attachmentId, app.vault3.InventorySnapshot.defaultCollectionId(vaultId),
                            app.vault3.MdbxObjectIds.entryObjectId(vaultId, plan.parentEntryId), plan.attachment.fileName, null,
                        ),
                        content,
                        MdbxAttachmentContentLimits(CHUNK_BYTES, content.size.toULong().coerceAtLeast(1u)),
                    )
                    onProgress(index + 1, attachments.size)
                }
            }
        }
    }

    /** Counts what the target holds of the plan: folders, live entries, attachments. */
    suspend fun verify(targetId: Long, plan: MigrationPlan, folderMap: Map<String, String>): MigrationVerification =
        vm.withTarget(targetId) { _, vault ->
            val vaultId = vault.info().vaultId
            val collections = (folderMap.values + app.vault3.InventorySnapshot.defaultCollectionId(vaultId)).toSet()
            val live = collections.sumOf { collection -> vault.listEntries(collection, null).count { !it.deleted } }
            check(live == plan.countImportableEntries) { "Migration verification failed: $live of ${plan.countImportableEntries} entries" }
            MigrationVerification(folderMap.size, live, plan.attachments.size)
        }

    private companion object {
        val CHUNK_BYTES: ULong = 64uL * 1024uL
    }
}

/** Prunes the vault's automatic snapshots whose retention has run out, keeping the newest [keep]; returns how many went. */
internal suspend fun MdbxImporter.deleteExpired(id: Long, keep: Int): Int = withContext(Dispatchers.IO) {
    val entry = repository.vaultDao.findVault(id) ?: error("Vault not found")
    MdbxEngine.open(repository.context, entry.localFile, repository.secretOf(entry)).use { vault ->
        PruneSnapshotsLambda(keep, migrationSession()).invoke(entry, vault)
    }
}
