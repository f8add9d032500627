package app.vault3

import android.content.Context
import app.vault.Mdbx1Vault
import app.vault.localFile
import app.vault2.DatabaseDao
import app.vault2.DatabaseEntry
import archive.VaultArchive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.mdbx_ffi.EntryRecord
import uniffi.mdbx_ffi.MdbxDeviceAssurance
import uniffi.mdbx_ffi.MdbxDeviceContext
import java.util.UUID

internal fun EntryRecord.toPayload() = EntryPayload(entryId, projectId, entryType, title, payloadJson)

/** The vaults of the Kotlin engine (KOTLIN_MDBX1): the SQLite file's projects and entries tables. */
class Mdbx1CredentialStore(
    private val context: Context,
    private val databaseDao: DatabaseDao,
    private val secretOf: (DatabaseEntry) -> String,
) : VaultCredentialStore() {
    private val manager = ExportManager(context)

    private suspend fun <T> withFile(dbId: Long, block: (android.database.sqlite.SQLiteDatabase) -> T): T {
        val vault = databaseDao.findVault(dbId) ?: throw IllegalStateException("MDBX vault not found: $dbId")
        val file = vault.localFile
        return manager.withVaultFile(file) {
            withContext(Dispatchers.IO) {
                Mdbx1Vault.check(context, file, secretOf(vault))
                manager.openDatabase(file).use { db -> block(db).also { with(manager) { db.finishDatabase() } } }
            }
        }
    }

    override suspend fun entries(dbId: Long) = withFile(dbId) { db ->
        db.rawQuery("SELECT id, project_id, entry_type, title, payload FROM entries WHERE deleted = 0 ORDER BY title", null).use { c ->
            buildList {
                while (c.moveToNext()) {
                    add(EntryPayload(c.getString(0), c.getString(1).orEmpty(), c.getString(2), c.getString(3), String(c.getBlob(4) ?: ByteArray(0), Charsets.UTF_8)))
                }
            }
        }
    }

    override suspend fun write(dbId: Long, entry: EntryPayload) = withFile(dbId) { db ->
        val written = entry.copy(entryId = entry.entryId.ifBlank { UUID.randomUUID().toString() })
        db.execSQL(
            "INSERT OR REPLACE INTO entries (id, project_id, entry_type, title, payload, deleted, updated_at) VALUES (?, ?, ?, ?, ?, 0, ?)",
            arrayOf(written.entryId, written.collectionId, written.entryType, written.title, written.payloadJson.toByteArray(), System.currentTimeMillis()),
        )
        written
    }

    override suspend fun delete(dbId: Long, entry: EntryPayload) = withFile(dbId) { db ->
        db.execSQL("UPDATE entries SET deleted = 1, updated_at = ? WHERE id = ?", arrayOf(System.currentTimeMillis(), entry.entryId))
    }

    override suspend fun collection(dbId: Long, title: String) = withFile(dbId) { db ->
        db.rawQuery("SELECT id FROM projects WHERE title = ? AND deleted = 0", arrayOf(title)).use { if (it.moveToFirst()) it.getString(0) else null }
            ?: UUID.randomUUID().toString().also {
                db.execSQL("INSERT INTO projects (id, parent_id, title, deleted, updated_at) VALUES (?, NULL, ?, 0, ?)", arrayOf(it, title, System.currentTimeMillis()))
            }
    }

    override suspend fun compact(dbId: Long) = withFile(dbId) { db -> db.execSQL("VACUUM") }

    override suspend fun check(dbId: Long) = withFile(dbId) { _ -> }
}

/** The vaults of the Rust engine (RUST_MDBX2): the engine's collections and entries. */
class Mdbx2CredentialStore(private val archive: VaultArchive) : VaultCredentialStore() {
    override suspend fun entries(dbId: Long) = archive.use(dbId) { vault ->
        buildList {
            var cursor: String? = null
            do {
                val page = vault.listCollectionSummaries(100u, cursor)
                page.items.forEach { c -> vault.listEntries(c.collectionId, null).filter { !it.deleted }.forEach { add(it.toPayload()) } }
                cursor = page.nextCursor
            } while (cursor != null && page.items.isNotEmpty())
        }
    }

    override suspend fun write(dbId: Long, entry: EntryPayload) = archive.use(dbId) { vault ->
        if (entry.entryId.isBlank()) vault.createEntry(entry.collectionId, entry.entryType, entry.title, entry.payloadJson).toPayload()
        else vault.updateEntry(entry.collectionId, entry.entryId, entry.entryType, entry.title, entry.payloadJson).toPayload()
    }

    override suspend fun delete(dbId: Long, entry: EntryPayload) = archive.use(dbId) { it.deleteEntry(entry.collectionId, entry.entryId) }

    override suspend fun collection(dbId: Long, title: String) = archive.use(dbId) { vault ->
        var cursor: String? = null
        var found: String? = null
        do {
            val page = vault.listCollectionSummaries(100u, cursor)
            found = page.items.firstOrNull { it.title == title }?.collectionId
            cursor = page.nextCursor
        } while (found == null && cursor != null)
        found ?: vault.createProject(title).projectId
    }

    override suspend fun compact(dbId: Long) = archive.use(dbId) { vault ->
        val plan = vault.planAutomaticSnapshotPrune(0u)
        if (plan.candidates.isNotEmpty()) {
            vault.pruneAutomaticSnapshots(plan.planToken, 0u, MdbxDeviceContext(MdbxDeviceAssurance.STANDARD, false, false, false))
        }
        Unit
    }

    override suspend fun check(dbId: Long) = archive.use(dbId) { }
}
