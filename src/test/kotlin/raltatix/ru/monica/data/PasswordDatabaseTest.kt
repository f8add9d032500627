package raltatix.ru.monica.data

import androidx.room.Room
import app.vault2.DatabaseEntry
import app.vault2.PasswordEntry
import app.vault2.SecureItem
import app.vault2.VaultItemKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import mivera.MiveraVault
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PasswordDatabaseTest {
    private lateinit var db: PasswordDatabase

    @Before
    fun open() {
        val context = RuntimeEnvironment.getApplication()
        context.deleteDatabase(NAME)
        db = Room.databaseBuilder(context, PasswordDatabase::class.java, NAME).build()
    }

    @After
    fun close() = db.close()


    @Test
    fun passwordEntriesRoundTripAndGoToTheTrash() = runBlocking {
        val dao = db.passwordEntryDao()
        val id = dao.insert(PasswordEntry(title = "Mail", username = "ann", password = "v2:x")) as Long
        val stored = dao.findById(id) as PasswordEntry?
        assertEquals("ann", stored?.username)

        dao.trashById(id)
        @Suppress("UNCHECKED_CAST")
        val active = (dao.observeAll() as Flow<List<PasswordEntry>>).first()
        @Suppress("UNCHECKED_CAST")
        val trashed = dao.getTrashed() as List<PasswordEntry>
        assertTrue(active.isEmpty())
        assertEquals(listOf(id), trashed.map { it.id })
    }

    @Test
    fun secureItemsRoundTripForTheBackup() = runBlocking {
        val dao = db.secureItemDao()
        dao.insertItem(SecureItem(itemType = VaultItemKind.NOTE, title = "Pin", itemData = "{}"))
        @Suppress("UNCHECKED_CAST")
        val items = dao.getAllItems() as List<SecureItem>
        assertEquals(listOf(VaultItemKind.NOTE to "Pin"), items.map { it.itemType to it.title })
    }

    @Test
    fun theEntryPickerReadsItsDatabasesVaultsAndFolders() = runBlocking {
        val writable = db.openHelper.writableDatabase
        writable.execSQL(
            "INSERT INTO local_keepass_databases (name, filePath, storage_location, source_type, open_mode, " +
                "is_offline_available, created_at, last_accessed_at, last_sync_status, last_sync_state_updated_at, " +
                "is_default, entry_count, sort_order, kdbx_major_version, cipher_algorithm, kdf_algorithm, " +
                "kdf_transform_rounds, kdf_memory_bytes, kdf_parallelism) " +
                "VALUES (?, '/k.kdbx', 'INTERNAL', 'LOCAL', 'DIRECT', 0, 1, 1, 'NONE', 0, 0, 0, 0, 4, 'AES', 'ARGON2', 2, 1024, 1)",
            arrayOf<Any>("Work"),
        )
        db.databaseDao().insert(
            DatabaseEntry(
                name = "Vault", filePath = "/v.mdbx", storageLocation = "INTERNAL", sourceType = "LOCAL_INTERNAL",
                engineType = "RUST_MDBX2", tigaMode = "OFF", unlockMethod = "PASSWORD", kdfProfile = "argon2id",
            ),
        )
        val vaultId = db.miveraVaultDao().insertAccount(
            MiveraVault(email = "a@b.c", serverUrl = "https://s", identityUrl = "https://i", apiUrl = "https://a", kdfType = 0, kdfIterations = 600000),
        )
        writable.execSQL(
            "INSERT INTO mivera_folders (vault_id, mivera_folder_id, name, revision_date, last_synced_at) VALUES (?, 'f1', 'Games', '', 0)",
            arrayOf<Any>(vaultId),
        )

        assertEquals(listOf("Work"), db.localKeePassDatabaseDao().getAllDatabases().first().map { it.name })
        val mdbx = db.mdbxDatabaseDao().getAllDatabases().first().single()
        assertEquals("Vault" to app.vault2.StorageType.LOCAL_INTERNAL, mdbx.name to mdbx.storageType)
        assertEquals(listOf(vaultId), db.miveraVaultDao().getAllVaults().first().map { it.id })
        // The picker reads folders off the main thread, as Room requires for this blocking call.
        val folders = withContext(Dispatchers.IO) { db.miveraFolderDao().getFoldersByVault(vaultId) }
        assertEquals(listOf("f1" to "Games"), folders.map { it.miveraFolderId to it.name })
    }

    @Test
    fun pendingKeePassChangesAreCompletedAndPruned() = runBlocking {
        val writable = db.openHelper.writableDatabase
        writable.execSQL(
            "INSERT INTO local_keepass_databases (id, name, filePath, storage_location, source_type, open_mode, " +
                "is_offline_available, created_at, last_accessed_at, last_sync_status, last_sync_state_updated_at, " +
                "is_default, entry_count, sort_order, kdbx_major_version, cipher_algorithm, kdf_algorithm, " +
                "kdf_transform_rounds, kdf_memory_bytes, kdf_parallelism) " +
                "VALUES (7, 'Work', '/k.kdbx', 'INTERNAL', 'LOCAL', 'DIRECT', 0, 1, 1, 'NONE', 0, 0, 0, 0, 4, 'AES', 'ARGON2', 2, 1024, 1)",
        )
        writable.execSQL(
            "INSERT INTO keepass_pending_changes (database_id, change_id, operation, target, payload_json, created_at, updated_at) " +
                "VALUES (7, 'c1', 'UPDATE', 'ENTRY', '{}', 0, 0)",
        )
        val dao = db.keepassPendingChangeDao()
        dao.markCompleted(7, 1_000)
        writable.query("SELECT status, completed_at FROM keepass_pending_changes").use {
            it.moveToFirst()
            assertEquals("COMPLETED" to 1_000L, it.getString(0) to it.getLong(1))
        }
        dao.pruneBefore(7, 2_000)
        writable.query("SELECT COUNT(*) FROM keepass_pending_changes").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }

    private companion object {
        const val NAME = "password-test"
    }
}
