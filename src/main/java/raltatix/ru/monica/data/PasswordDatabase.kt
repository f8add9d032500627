package raltatix.ru.monica.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.vault2.ChangeSetDao
import app.vault2.DatabaseDao
import app.vault2.FieldRepository
import app.vault2.KeePassRemoteSourceStore
import app.vault2.PasswordArchiveSyncMetaStore
import app.vault2.RemoteSourceDao
import app.vault2.SyncDao
import app.vault2.SyncStateDao
import app.vault2.VaultRepository
import keepass.PendingChangeDao
import mivera.DatabaseRepository
import mivera.MiveraConflictBackupDao
import mivera.MiveraFolderDao
import mivera.MiveraPendingOperationDao
import mivera.MiveraSendDao
import mivera.MiveraSyncRawEntryRecordDao
import vault.AttachmentDao
import vault.CategoryDao
import vault.KeepassGroupSyncConfigDao
import vault.KeepassRemoteSyncStateDao
import vault.LocalKeePassDatabaseDao
import vault.PasskeyDao
import vault.PasswordHistoryDao
import vault.PasswordPageAggregateStackDao
import vault.PasswordRepository

/**
 * The app's main database (schema version 76): passwords, secure items, KeePass, MDBX and cloud
 * vault bookkeeping. Room builds [PasswordDatabase_Impl] from it; one instance serves the
 * process ([getInstance]).
 */
abstract class PasswordDatabase : RoomDatabase() {
    abstract fun passwordEntryDao(): VaultRepository
    abstract fun secureItemDao(): SyncDao
    abstract fun categoryDao(): CategoryDao
    abstract fun operationLogDao(): ChangeSetDao
    abstract fun localKeePassDatabaseDao(): LocalKeePassDatabaseDao
    abstract fun keepassRemoteSourceDao(): KeePassRemoteSourceStore
    abstract fun keepassRemoteSyncStateDao(): KeepassRemoteSyncStateDao
    abstract fun keepassGroupSyncConfigDao(): KeepassGroupSyncConfigDao
    abstract fun customFieldDao(): FieldRepository
    abstract fun passwordPageAggregateStackDao(): PasswordPageAggregateStackDao
    abstract fun passwordArchiveSyncMetaDao(): PasswordArchiveSyncMetaStore
    abstract fun passwordHistoryDao(): PasswordHistoryDao
    abstract fun passkeyDao(): PasskeyDao
    abstract fun miveraVaultDao(): DatabaseRepository
    abstract fun miveraFolderDao(): MiveraFolderDao
    abstract fun miveraSendDao(): MiveraSendDao
    abstract fun miveraConflictBackupDao(): MiveraConflictBackupDao
    abstract fun miveraPendingOperationDao(): MiveraPendingOperationDao
    abstract fun miveraSyncRawEntryRecordDao(): MiveraSyncRawEntryRecordDao
    abstract fun keepassPendingChangeDao(): PendingChangeDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun passwordRepository(): PasswordRepository
    abstract fun databaseDao(): DatabaseDao
    abstract fun mdbxDatabaseDao(): DatabaseDao
    abstract fun mdbxRemoteSourceDao(): RemoteSourceDao
    abstract fun mdbxSyncStateDao(): SyncStateDao

    /** The MDBX database registry under the name the vault screens give it. */
    fun vaultDao(): DatabaseDao = mdbxDatabaseDao()

    fun remoteSourceDao(): RemoteSourceDao = mdbxRemoteSourceDao()

    companion object {
        private const val DATABASE_NAME = "password_database"

        @Volatile
        private var instance: PasswordDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): PasswordDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    PasswordDatabase::class.java,
                    DATABASE_NAME,
                ).build().also { instance = it }
            }

        @JvmStatic
        fun getDatabase(context: Context): PasswordDatabase = getInstance(context)
    }
}
