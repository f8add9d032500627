package app.vault3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.vault.AppDatabase
import app.vault.DatabaseRepository
import app.vault.vaultDao
import app.vault2.DatabaseEntry
import app.vault2.KdfPreset
import app.vault2.PasswordEntry
import app.vault2.SecureItem
import app.vault2.UnlockMethod
import app.vault2.VaultDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** How a Kotlin-engine (MDBX-1) vault file is unlocked, as its preparation records it. */
typealias SessionState = UnlockMethod

/**
 * The Kotlin engine's (MDBX-1) vault files, which are SQLite databases: opening and preparing
 * them, their schema and vault_meta row, the copies that writes go through, and the export of a
 * vault's file. Also orders the vault groups and the snapshot tree's nodes as the export lists them.
 */
class ExportManager(private val context: Context) {
    /** A group of vaults in the export list, shown in [order]. */
    data class VaultGroupKey(val label: String, val order: Int)

    private val repository by lazy { DatabaseRepository(context) }

    /** Writes the vault's current file (its working copy, else its cache copy, else its path) to [outputFile]. */
    suspend fun exportEntry(entry: DatabaseEntry, outputFile: File) = withContext(Dispatchers.IO) {
        localFileOf(entry).copyTo(outputFile, overwrite = true)
        Unit
    }

    /** Puts the merged [file] in place of the vault's working copy. */
    suspend fun finishMerge(entry: DatabaseEntry, file: File) = withContext(Dispatchers.IO) {
        val target = localFileOf(entry)
        if (file.absoluteFile != target.absoluteFile) file.copyTo(target, overwrite = true)
        Unit
    }

    /** After writing into [file]: it becomes the vault's working copy (the same as a merge). */
    suspend fun finishCopy(entry: DatabaseEntry, file: File) = finishMerge(entry, file)

    /** Folders before entries when the order compared first ties; another node type has no rank (null). */
    fun nodeTieBreak(node: MdbxStructureNode): Int? = when (node.nodeType.lowercase()) {
        "collection", "folder", "group" -> 0
        "entry", "object", "item" -> 1
        else -> null
    }

    /** Opens an existing vault file for writing ([writable]) or reading. */
    fun openDatabase(file: File, writable: Boolean = true): SQLiteDatabase =
        SQLiteDatabase.openDatabase(file.path, null, if (writable) SQLiteDatabase.OPEN_READWRITE else SQLiteDatabase.OPEN_READONLY)

    fun openReadOnly(file: File): SQLiteDatabase = openDatabase(file, writable = false)

    fun nowTimestamp(): Long = System.currentTimeMillis()

    /** The vault tables a file must hold, created where missing. */
    fun SQLiteDatabase.prepareSchema() {
        SCHEMA.forEach(::execSQL)
    }

    /** The indexes of the vault tables. */
    fun SQLiteDatabase.ensureSchema() {
        execSQL("CREATE INDEX IF NOT EXISTS index_entries_project ON entries(project_id)")
        execSQL("CREATE INDEX IF NOT EXISTS index_attachments_entry ON attachments(entry_id)")
    }

    /** The one vault_meta row, made when the file has none. */
    fun SQLiteDatabase.ensureVaultMeta() {
        execSQL(VAULT_META)
        if (queryString("SELECT COUNT(*) FROM vault_meta") == "0") {
            val now = nowTimestamp()
            execSQL(
                "INSERT INTO vault_meta (id, vault_id, initialized, created_at, updated_at) VALUES (1, ?, 0, ?, ?)",
                arrayOf(UUID.randomUUID().toString(), now, now),
            )
        }
    }

    fun SQLiteDatabase.isInitialized(): Boolean = queryString("SELECT initialized FROM vault_meta WHERE id = 1") == "1"

    /** Records the unlock method and KDF preset and marks the vault initialized. */
    fun SQLiteDatabase.initializeVault(unlock: SessionState?, kdf: KdfPreset, now: Long) {
        execSQL(
            "UPDATE vault_meta SET unlock_method = ?, kdf_preset = ?, initialized = 1, created_at = COALESCE(created_at, ?), updated_at = ? WHERE id = 1",
            arrayOf((unlock ?: UnlockMethod.MASTER_PASSWORD).code, kdf.name, now, now),
        )
    }

    /** Folds the write-ahead log into the file, so a copy of the file holds every write. */
    fun SQLiteDatabase.finishDatabase() {
        rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null).use { it.moveToFirst() }
    }

    /** The first column of the first row of [sql], or null. */
    fun SQLiteDatabase.queryString(sql: String): String? =
        rawQuery(sql, null).use { c -> if (c.moveToFirst() && !c.isNull(0)) c.getString(0) else null }

    /** The vault tables the file lacks. */
    fun SQLiteDatabase.missingTables(): List<String> {
        val present = rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(0)) }
        }
        return REQUIRED_TABLES.filterNot { it in present }
    }

    /** The key the vault's rows are written with: SHA-256 of the vault's secret. */
    fun SQLiteDatabase.loadKey(entry: DatabaseEntry): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(repository.secretOf(entry).toByteArray(Charsets.UTF_8))

    /** The vault an item to write belongs to (its MDBX database id). */
    fun groupOf(item: Any): Long = when (item) {
        is PasswordEntry -> item.mdbxDatabaseId
        is SecureItem -> item.mdbxDatabaseId
        is DatabaseEntry -> item.id
        else -> null
    } ?: throw IllegalArgumentException("Item is not bound to an MDBX vault: $item")

    fun daoFor(): VaultDao = AppDatabase.getInstance(context).vaultDao()

    /** The vault's local copy that writes go to, when it is there and writable. */
    fun writableFile(entry: DatabaseEntry): File? = localFileOf(entry).takeIf { it.isFile && it.canWrite() }

    /** Runs [block] while no other write of this manager's holds [file]. */
    suspend fun <T> withVaultFile(file: File, block: suspend () -> T): T =
        locks.getOrPut(file.absolutePath) { Mutex() }.withLock { block() }

    private fun localFileOf(entry: DatabaseEntry) = File(entry.workingCopyPath ?: entry.cacheCopyPath ?: entry.filePath)

    private companion object {
        val locks = ConcurrentHashMap<String, Mutex>()

        val REQUIRED_TABLES = listOf("vault_meta", "projects", "entries", "attachments")

        const val VAULT_META = "CREATE TABLE IF NOT EXISTS vault_meta (id INTEGER PRIMARY KEY, vault_id TEXT NOT NULL, " +
            "release_label TEXT, capability_flags TEXT, unlock_method TEXT, kdf_preset TEXT, " +
            "initialized INTEGER NOT NULL DEFAULT 0, created_at INTEGER, updated_at INTEGER, key_check TEXT)"

        val SCHEMA = listOf(
            VAULT_META,
            "CREATE TABLE IF NOT EXISTS projects (id TEXT PRIMARY KEY, parent_id TEXT, title TEXT NOT NULL, " +
                "deleted INTEGER NOT NULL DEFAULT 0, updated_at INTEGER)",
            "CREATE TABLE IF NOT EXISTS entries (id TEXT PRIMARY KEY, project_id TEXT, entry_type TEXT NOT NULL, " +
                "title TEXT NOT NULL, payload BLOB, deleted INTEGER NOT NULL DEFAULT 0, updated_at INTEGER)",
            "CREATE TABLE IF NOT EXISTS attachments (id TEXT PRIMARY KEY, entry_id TEXT NOT NULL, file_name TEXT NOT NULL, " +
                "content BLOB, size_bytes INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0)",
        )
    }
}
