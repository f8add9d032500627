/*
 * Implements the Room database as one object that creates the 24-table SQLite schema, checks an
 * opened file against it, and hands out one DAO object per getter. createOpenHelper wires an
 * anonymous RoomOpenHelper delegate whose hooks Room calls while opening the file: createAllTables
 * for a new file, dropAllTables for a destructive reset, onOpen to enable foreign keys and start
 * the invalidation tracker, and onValidateSchema after migrations. Each DAO getter except
 * mdbxDatabaseDao, which delegates to databaseDao, builds its object on first use under a lock on
 * this instance and keeps it in a volatile field. createInvalidationTracker, createAllTables,
 * dropAllTables, onValidateSchema and clearAllTables name the same 24 tables, so a new table needs
 * an entry in each. getRequiredTypeConverters names the class each getter builds.
 */
package raltatix.ru.monica.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vault.CategoryDao;
import vault.CategoryDaoImpl;
import app.vault2.ChangeSetDao;
import app.vault2.OperationLogDao;
import app.vault2.DatabaseDao;
import vault.DatabaseDaoImpl;
import app.vault2.FieldRepository;
import vault.FieldRepositoryImpl;
import vault.KeepassGroupSyncConfigDao;
import vault.KeepassGroupSyncConfigDaoImpl;
import app.vault2.KeePassRemoteSourceStore;
import app.vault2.KeePassRemoteSourceDao;
import vault.KeepassRemoteSyncStateDao;
import vault.KeepassRemoteSyncStateDaoImpl;
import vault.LocalKeePassDatabaseDao;
import vault.LocalKeePassDatabaseDaoImpl;
import vault.PasskeyDao;
import vault.PasskeyDaoImpl;
import vault.PasswordHistoryDao;
import vault.PasswordHistoryDaoImpl;
import app.vault2.RemoteSourceDao;
import vault.RemoteSourceDaoImpl;
import vault.PasswordPageAggregateStackDao;
import vault.PasswordPageAggregateStackDaoImpl;
import app.vault2.SyncDao;
import vault.SyncDaoImpl;
import app.vault2.PasswordArchiveSyncMetaStore;
import app.vault2.PasswordArchiveSyncMetaDao;
import app.vault2.SyncStateDao;
import app.vault2.SyncStateDao2;
import app.vault2.VaultRepository;
import vault.VaultRepositoryImpl;

import mivera.MiveraPendingOperationDao;
import mivera.MiveraPendingOperationDaoImpl;
import mivera.MiveraSendDao;
import mivera.MiveraSendDaoImpl;
import mivera.DatabaseRepository;
import mivera.DatabaseRepositoryImpl;
import mivera.MiveraConflictBackupDao;
import mivera.MiveraConflictBackupDaoImpl;
import mivera.MiveraFolderDao;
import mivera.MiveraFolderDaoImpl;
import mivera.MiveraSyncRawEntryRecordDao;
import mivera.MiveraSyncRawEntryRecordDaoImpl;

import keepass.PendingChangeDao;
import keepass.PendingChangeDaoImpl;

import vault.PasswordRepository;
import vault.PasswordRepositoryImpl;
import vault.AttachmentDao;
import vault.AttachmentDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PasswordDatabase_Impl extends PasswordDatabase {
  // Every DAO field is volatile because its getter first reads it without the lock. The write made
  // inside the synchronized block is a volatile write, so a thread that later sees a non-null
  // reference also sees the object's constructor writes. Each field starts null, is set once by
  // its getter and is never cleared in this class. This field is named passwordEntryDao but holds
  // a VaultRepository that passwordEntryDao() builds as VaultRepositoryImpl, so go by the type.
  private volatile VaultRepository passwordEntryDao;

  private volatile SyncDao secureItemDao;

  private volatile CategoryDao categoryDao;

  // Typed ChangeSetDao, but operationLogDao() fills it with an OperationLogDao.
  // getRequiredTypeConverters pairs the same two classes, ChangeSetDao as key and OperationLogDao
  // as the source of the converter list.
  private volatile ChangeSetDao operationLogDao;

  private volatile LocalKeePassDatabaseDao localKeePassDatabaseDao;

  // Declared as KeePassRemoteSourceStore and filled by keepassRemoteSourceDao() with a
  // KeePassRemoteSourceDao. The converter map uses that same pair.
  private volatile KeePassRemoteSourceStore keepassRemoteSourceDao;

  private volatile KeepassRemoteSyncStateDao keepassRemoteSyncStateDao;

  private volatile KeepassGroupSyncConfigDao keepassGroupSyncConfigDao;

  // Named customFieldDao but typed FieldRepository. customFieldDao() fills it with a
  // FieldRepositoryImpl.
  private volatile FieldRepository customFieldDao;

  private volatile PasswordPageAggregateStackDao passwordPageAggregateStackDao;

  // Typed with the PasswordArchiveSyncMetaStore interface. passwordArchiveSyncMetaDao() fills it
  // with a PasswordArchiveSyncMetaDao, which has no Impl suffix.
  private volatile PasswordArchiveSyncMetaStore passwordArchiveSyncMetaDao;

  private volatile PasswordHistoryDao passwordHistoryDao;

  private volatile PasskeyDao passkeyDao;

  // Named miveraVaultDao but typed DatabaseRepository from the mivera package, and filled with a
  // DatabaseRepositoryImpl. It is a different type from the DatabaseDao held in databaseDao
  // further down.
  private volatile DatabaseRepository miveraVaultDao;

  private volatile MiveraFolderDao miveraFolderDao;

  private volatile MiveraSendDao miveraSendDao;

  private volatile MiveraConflictBackupDao miveraConflictBackupDao;

  private volatile MiveraPendingOperationDao miveraPendingOperationDao;

  private volatile MiveraSyncRawEntryRecordDao miveraSyncRawEntryRecordDao;

  // Typed PendingChangeDao from the keepass package and filled with a PendingChangeDaoImpl by
  // keepassPendingChangeDao().
  private volatile PendingChangeDao keepassPendingChangeDao;

  private volatile AttachmentDao attachmentDao;

  private volatile PasswordRepository passwordRepository;

  // The only field that two getters read. databaseDao() writes it, and mdbxDatabaseDao() reaches
  // it only by calling databaseDao().
  private volatile DatabaseDao databaseDao;

  private volatile RemoteSourceDao mdbxRemoteSourceDao;

  // Typed SyncStateDao but holds a SyncStateDao2, the concrete class that mdbxSyncStateDao()
  // constructs with new.
  private volatile SyncStateDao mdbxSyncStateDao;

  // Returns the SyncDao kept in secureItemDao and builds a SyncDaoImpl with this database on the
  // first call. The getters below follow the same steps: an unlocked read, then a locked re-check
  // and construction. After the first call has set the field, no caller of this getter takes the
  // lock again.
  @Override
  public SyncDao secureItemDao() {
    // Fast path. Once the field is set, callers return here without locking. The field is
    // volatile, so a non-null value seen here refers to a fully constructed object.
    if (secureItemDao != null) {
      return secureItemDao;
    } else {
      // Every getter locks the same monitor, this database object. Two threads that build
      // different DAOs for the first time therefore wait for each other, and a slow DAO
      // constructor delays every other first-time getter.
      synchronized(this) {
        // Re-check under the lock. A thread that missed the fast path while another was
        // constructing finds the field set here and does not build a second SyncDaoImpl. Without
        // this check, a second object would be written over the first one, which a caller might
        // already hold.
        if(secureItemDao == null) {
          secureItemDao = new SyncDaoImpl(this);
        }
        // Returns from inside the lock. It reads the field that this thread or an earlier holder
        // of the lock wrote.
        return secureItemDao;
      }
    }
  }

  // Same lazy steps for PasswordRepository, built as PasswordRepositoryImpl. The converter map
  // entry for PasswordRepository draws its list from PasswordRepositoryImpl, the class built here.
  // If this getter ever built another class, that entry would need the same change.
  @Override
  public PasswordRepository passwordRepository() {
    if (passwordRepository != null) {
      return passwordRepository;
    } else {
      synchronized(this) {
        if(passwordRepository == null) {
          passwordRepository = new PasswordRepositoryImpl(this);
        }
        return passwordRepository;
      }
    }
  }

  // Builds the tracker Room uses to tell observers which tables a write has changed. Only the
  // names passed here are known to it. An observer that asks for a table not in this list is
  // rejected with an exception when it registers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS tables are declared, so no table maps to a shadow content table and this map stays
    // empty. The capacity 0 only sizes the map.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view maps to the tables it reads. Observers name real
    // tables directly.
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The 24 names match the tables made in createAllTables and appear in the same order. The
    // tracker installs triggers on a table once an observer watches it, so every name must be an
    // exact table name.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "password_entries",
        "secure_items", "categories", "operation_logs", "local_keepass_databases",
        "keepass_remote_sources", "keepass_remote_sync_states", "keepass_group_sync_configs",
        "custom_fields", "password_page_aggregate_stack_entries", "password_archive_sync_meta",
        "password_history_entries", "passkeys", "mivera_vaults", "mivera_folders",
        "mivera_sends", "mivera_conflict_backups", "mivera_pending_operations",
        "mivera_sync_raw_entry_records", "attachments", "local_mdbx_databases",
        "mdbx_remote_sources", "mdbx_sync_states", "keepass_pending_changes");
  }

  // If the MiveraPendingOperationDaoImpl constructor throws, the field stays null and the
  // exception reaches the caller. The next call tries again.
  @Override
  public MiveraPendingOperationDao miveraPendingOperationDao() {
    // Same fast path as the other getters. A non-null field returns the existing
    // MiveraPendingOperationDaoImpl without touching the lock.
    if (miveraPendingOperationDao != null) {
      return miveraPendingOperationDao;
    } else {
      synchronized(this) {
        if(miveraPendingOperationDao == null) {
          miveraPendingOperationDao = new MiveraPendingOperationDaoImpl(this);
        }
        return miveraPendingOperationDao;
      }
    }
  }

  // Builds the SQLite helper through which Room opens this database. The anonymous delegate
  // supplies the schema SQL, the open hooks and schema validation. The RoomOpenHelper wraps the
  // delegate and becomes the callback of the helper made by the configured factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 76 is the schema version given to the delegate. Room compares it with the version stored in
    // the file to choose between creating the tables, running migrations, or a destructive reset.
    // The two strings passed after the delegate are the identity hash and the legacy hash. The
    // identity hash is the same string createAllTables writes into room_master_table, and on open
    // Room throws if the file holds a hash matching neither.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(76) {
      // Runs only for a file that has no schema yet. Every statement uses IF NOT EXISTS, so a
      // table that already exists under the same name is left as it is, even if its columns
      // differ. Each parent table is created before the tables whose foreign keys name it,
      // although SQLite does not check the parent at CREATE time.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Main entry table. Columns that are NOT NULL without a DEFAULT, such as title, password
        // and authenticatorKey, must be given on every insert, or SQLite rejects the row.
        // categoryId is nullable with no DEFAULT clause, while most later nullable ids say DEFAULT
        // NULL. Both read back NULL when omitted, but onValidateSchema expects the difference.
        // AUTOINCREMENT keeps a counter in sqlite_sequence, so ids are never reused: after the
        // rows up to id 10 are deleted, the next insert still gets 11.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `password_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `website` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `isGroupCover` INTEGER NOT NULL, `appPackageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `addressLine` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `country` TEXT NOT NULL, `creditCardNumber` TEXT NOT NULL, `creditCardHolder` TEXT NOT NULL, `creditCardExpiry` TEXT NOT NULL, `creditCardCVV` TEXT NOT NULL, `categoryId` INTEGER, `boundNoteId` INTEGER DEFAULT NULL, `keepassDatabaseId` INTEGER DEFAULT NULL, `keepassGroupPath` TEXT DEFAULT NULL, `keepass_entry_uuid` TEXT DEFAULT NULL, `keepass_group_uuid` TEXT DEFAULT NULL, `mdbx_database_id` INTEGER DEFAULT NULL, `mdbx_folder_id` TEXT DEFAULT NULL, `authenticatorKey` TEXT NOT NULL, `passkey_bindings` TEXT NOT NULL DEFAULT '', `ssh_key_data` TEXT NOT NULL DEFAULT '', `loginType` TEXT NOT NULL DEFAULT 'PASSWORD', `ssoProvider` TEXT NOT NULL DEFAULT '', `ssoRefEntryId` INTEGER DEFAULT NULL, `wifi_metadata` TEXT NOT NULL DEFAULT '', `customIconType` TEXT NOT NULL DEFAULT 'NONE', `customIconValue` TEXT DEFAULT NULL, `customIconUpdatedAt` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `deletedAt` INTEGER DEFAULT NULL, `isArchived` INTEGER NOT NULL DEFAULT 0, `archivedAt` INTEGER DEFAULT NULL, `replica_group_id` TEXT DEFAULT NULL, `mivera_vault_id` INTEGER DEFAULT NULL, `mivera_cipher_id` TEXT DEFAULT NULL, `mivera_folder_id` TEXT DEFAULT NULL, `mivera_revision_date` TEXT DEFAULT NULL, `mivera_cipher_type` INTEGER NOT NULL DEFAULT 1, `mivera_local_modified` INTEGER NOT NULL DEFAULT 0)");
        // Single-column indexes on the isDeleted and isArchived flags let queries that filter on
        // either flag use an index instead of scanning every entry.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_entries_isDeleted` ON `password_entries` (`isDeleted`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_entries_isArchived` ON `password_entries` (`isArchived`)");
        // replica_group_id and keepass_entry_uuid each get a plain index. Both columns are
        // nullable, and any number of rows may hold NULL in them.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_entries_replica_group_id` ON `password_entries` (`replica_group_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_entries_keepass_entry_uuid` ON `password_entries` (`keepass_entry_uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_entries_mdbx_database_id` ON `password_entries` (`mdbx_database_id`)");
        // The composite index over (mdbx_database_id, mdbx_folder_id) sorts rows by database and
        // then by folder. A query that gives both values, or the database id alone, can use it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_entries_mdbx_database_folder` ON `password_entries` (`mdbx_database_id`, `mdbx_folder_id`)");
        // NULLs count as distinct in a SQLite unique index, so this only constrains rows where
        // both mivera_vault_id and mivera_cipher_id are set. Example: two rows with (NULL,
        // NULL) both insert, and so do two rows with (1, NULL). Two rows with (1, 'abc') conflict.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_password_entries_mivera_vault_cipher_unique` ON `password_entries` (`mivera_vault_id`, `mivera_cipher_id`)");
        // Second item table. It carries the same keepass, mdbx, mivera and replica columns as
        // password_entries, but has no isArchived flag and no icon columns. itemData and
        // imagePaths are NOT NULL with no default, so every insert supplies them. When omitted,
        // sync_status becomes 'NONE' and isDeleted 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `secure_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemType` TEXT NOT NULL, `title` TEXT NOT NULL, `notes` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `itemData` TEXT NOT NULL, `imagePaths` TEXT NOT NULL, `categoryId` INTEGER DEFAULT NULL, `keepass_database_id` INTEGER DEFAULT NULL, `keepass_group_path` TEXT DEFAULT NULL, `keepass_entry_uuid` TEXT DEFAULT NULL, `keepass_group_uuid` TEXT DEFAULT NULL, `mdbx_database_id` INTEGER DEFAULT NULL, `mdbx_folder_id` TEXT DEFAULT NULL, `isDeleted` INTEGER NOT NULL DEFAULT 0, `deletedAt` INTEGER DEFAULT NULL, `replica_group_id` TEXT DEFAULT NULL, `mivera_vault_id` INTEGER DEFAULT NULL, `mivera_cipher_id` TEXT DEFAULT NULL, `mivera_folder_id` TEXT DEFAULT NULL, `mivera_revision_date` TEXT DEFAULT NULL, `mivera_local_modified` INTEGER NOT NULL DEFAULT 0, `sync_status` TEXT NOT NULL DEFAULT 'NONE')");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_secure_items_isDeleted` ON `secure_items` (`isDeleted`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_secure_items_replica_group_id` ON `secure_items` (`replica_group_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_secure_items_keepass_entry_uuid` ON `secure_items` (`keepass_entry_uuid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_secure_items_mdbx_database_id` ON `secure_items` (`mdbx_database_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_secure_items_mdbx_database_folder` ON `secure_items` (`mdbx_database_id`, `mdbx_folder_id`)");
        // Unique over (mivera_vault_id, mivera_cipher_id), with the same NULL behavior as the
        // matching index on password_entries. The two tables are checked separately, so one pair
        // may appear once in each table.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_secure_items_mivera_vault_cipher_unique` ON `secure_items` (`mivera_vault_id`, `mivera_cipher_id`)");
        // Categories have no indexes and no foreign keys. mivera_vault_id, mivera_folder_id and
        // mdbx_database_id are plain nullable values that SQLite does not check against any table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `mivera_vault_id` INTEGER DEFAULT NULL, `mivera_folder_id` TEXT DEFAULT NULL, `mdbx_database_id` INTEGER DEFAULT NULL, `sync_item_types` TEXT DEFAULT NULL)");
        // Operation log rows. itemId is NOT NULL but has no foreign key, so a log row stays after
        // the item it names is removed. isReverted defaults to 0 when omitted, and timestamp must
        // always be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operation_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemType` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `itemTitle` TEXT NOT NULL, `operationType` TEXT NOT NULL, `changesJson` TEXT NOT NULL DEFAULT '', `deviceId` TEXT NOT NULL DEFAULT '', `deviceName` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL, `isReverted` INTEGER NOT NULL DEFAULT 0)");
        // Indexes on timestamp and on itemType serve ordering by time and filtering by item type.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_operation_logs_timestamp` ON `operation_logs` (`timestamp`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_operation_logs_itemType` ON `operation_logs` (`itemType`)");
        // Local database records. Nothing here has a DEFAULT, so every NOT NULL column except the
        // AUTOINCREMENT id must be given on insert. This table is the parent of
        // keepass_remote_sync_states and keepass_pending_changes. While foreign keys are on,
        // deleting a row here deletes their matching rows through ON DELETE CASCADE. source_id is
        // a plain nullable value, not a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_keepass_databases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `filePath` TEXT NOT NULL, `keyFileUri` TEXT, `storage_location` TEXT NOT NULL, `source_type` TEXT NOT NULL, `source_id` INTEGER, `open_mode` TEXT NOT NULL, `working_copy_path` TEXT, `cache_copy_path` TEXT, `is_offline_available` INTEGER NOT NULL, `encrypted_password` TEXT, `created_at` INTEGER NOT NULL, `last_accessed_at` INTEGER NOT NULL, `last_synced_at` INTEGER, `last_sync_status` TEXT NOT NULL, `last_sync_error` TEXT, `last_sync_state_updated_at` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `description` TEXT, `entry_count` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `kdbx_major_version` INTEGER NOT NULL, `cipher_algorithm` TEXT NOT NULL, `kdf_algorithm` TEXT NOT NULL, `kdf_transform_rounds` INTEGER NOT NULL, `kdf_memory_bytes` INTEGER NOT NULL, `kdf_parallelism` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_keepass_databases_storage_location` ON `local_keepass_databases` (`storage_location`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_keepass_databases_source_type` ON `local_keepass_databases` (`source_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_keepass_databases_source_id` ON `local_keepass_databases` (`source_id`)");
        // Remote source settings. No foreign key points at this table, because
        // local_keepass_databases.source_id is not declared as one. Deleting a source therefore
        // leaves any source_id values that name it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keepass_remote_sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `provider_type` TEXT NOT NULL, `display_name` TEXT NOT NULL, `remote_path` TEXT NOT NULL, `remote_parent_path` TEXT, `base_url` TEXT, `account_id` TEXT, `drive_id` TEXT, `item_id` TEXT, `username_encrypted` TEXT, `password_encrypted` TEXT, `token_ref` TEXT, `allow_metered_network` INTEGER NOT NULL, `auto_sync_enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_remote_sources_provider_type` ON `keepass_remote_sources` (`provider_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_remote_sources_display_name` ON `keepass_remote_sources` (`display_name`)");
        // Per-database sync state. database_id is both the primary key and a foreign key to
        // local_keepass_databases, so each local database has at most one state row, and that row
        // is deleted with the database. Inserting a state for an id with no local database fails
        // while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keepass_remote_sync_states` (`database_id` INTEGER NOT NULL, `remote_version_token` TEXT, `remote_etag` TEXT, `remote_last_modified` INTEGER, `base_hash` TEXT, `working_hash` TEXT, `has_local_changes` INTEGER NOT NULL, `has_remote_changes` INTEGER NOT NULL, `sync_phase` TEXT NOT NULL, `last_success_at` INTEGER, `last_failure_at` INTEGER, `failure_code` TEXT, `failure_message` TEXT, `retry_count` INTEGER NOT NULL, PRIMARY KEY(`database_id`), FOREIGN KEY(`database_id`) REFERENCES `local_keepass_databases`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes on sync_phase and last_failure_at serve lookups by phase and by failure time.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_remote_sync_states_sync_phase` ON `keepass_remote_sync_states` (`sync_phase`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_remote_sync_states_last_failure_at` ON `keepass_remote_sync_states` (`last_failure_at`)");
        // Group sync settings. keepassDatabaseId has no foreign key, so these rows stay when the
        // local database they name is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keepass_group_sync_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keepassDatabaseId` INTEGER NOT NULL, `groupPath` TEXT NOT NULL, `groupUuid` TEXT, `mivera_vault_id` INTEGER DEFAULT NULL, `mivera_folder_id` TEXT DEFAULT NULL, `sync_item_types` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL)");
        // Unique per database and group path. Both columns are NOT NULL, so every row is checked.
        // For example, (2, 'Root/Mail') inserted twice conflicts, while (2, 'Root/Mail') and (3,
        // 'Root/Mail') can both exist.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_keepass_group_sync_configs_keepassDatabaseId_groupPath` ON `keepass_group_sync_configs` (`keepassDatabaseId`, `groupPath`)");
        // Each custom field belongs to a password entry. entry_id references password_entries.id
        // with ON DELETE CASCADE, so removing an entry removes its fields. While foreign keys are
        // on, a field that names a missing entry is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_fields` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `value` TEXT NOT NULL, `is_protected` INTEGER NOT NULL DEFAULT 0, `sort_order` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`entry_id`) REFERENCES `password_entries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite does not index a child key on its own. This index on entry_id lets cascading
        // deletes and lookups by entry avoid a full scan of custom_fields.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_fields_entry_id` ON `custom_fields` (`entry_id`)");
        // Keyed by the text column item_key, so each key has at most one row. stack_order and
        // updated_at default to 0. No foreign key ties item_key to any table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `password_page_aggregate_stack_entries` (`item_key` TEXT NOT NULL, `stack_group_id` TEXT NOT NULL, `stack_order` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`item_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_page_aggregate_stack_entries_group` ON `password_page_aggregate_stack_entries` (`stack_group_id`)");
        // Archive sync metadata, at most one row per entry, because entry_id is the primary key.
        // It cascades from password_entries. When omitted, provider_type is 'LOCAL', sync_status
        // 'SYNCED' and updated_at 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `password_archive_sync_meta` (`entry_id` INTEGER NOT NULL, `provider_type` TEXT NOT NULL DEFAULT 'LOCAL', `origin_keepass_database_id` INTEGER DEFAULT NULL, `origin_keepass_group_path` TEXT DEFAULT NULL, `origin_mivera_folder_id` TEXT DEFAULT NULL, `sync_status` TEXT NOT NULL DEFAULT 'SYNCED', `last_error` TEXT DEFAULT NULL, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`entry_id`), FOREIGN KEY(`entry_id`) REFERENCES `password_entries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_archive_sync_meta_provider_type` ON `password_archive_sync_meta` (`provider_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_archive_sync_meta_sync_status` ON `password_archive_sync_meta` (`sync_status`)");
        // Password history rows cascade from password_entries, as custom fields do. One entry can
        // have many history rows, each with its own AUTOINCREMENT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `password_history_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_id` INTEGER NOT NULL, `password` TEXT NOT NULL, `last_used_at` INTEGER NOT NULL, FOREIGN KEY(`entry_id`) REFERENCES `password_entries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_history_entries_entry_id` ON `password_history_entries` (`entry_id`)");
        // The (entry_id, last_used_at) index returns one entry's history already sorted by time.
        // Its leading column also serves lookups by entry_id alone, as the single-column index
        // above does.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_password_history_entries_entry_id_last_used_at` ON `password_history_entries` (`entry_id`, `last_used_at`)");
        // passkeys has no foreign keys. bound_password_id, category_id and the keepass, mdbx and
        // mivera ids are plain values, so deleting the rows they name does not clear them.
        // Omitted, passkey_mode becomes 'LEGACY' and sync_status 'NONE'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passkeys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `credential_id` TEXT NOT NULL, `rp_id` TEXT NOT NULL, `rp_name` TEXT NOT NULL, `user_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_display_name` TEXT NOT NULL, `public_key_algorithm` INTEGER NOT NULL, `public_key` TEXT NOT NULL, `private_key_alias` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `last_used_at` INTEGER NOT NULL, `use_count` INTEGER NOT NULL, `icon_url` TEXT, `is_discoverable` INTEGER NOT NULL, `is_user_verification_required` INTEGER NOT NULL, `transports` TEXT NOT NULL, `aaguid` TEXT NOT NULL, `sign_count` INTEGER NOT NULL, `is_backed_up` INTEGER NOT NULL, `notes` TEXT NOT NULL, `bound_password_id` INTEGER DEFAULT NULL, `category_id` INTEGER DEFAULT NULL, `keepass_database_id` INTEGER DEFAULT NULL, `keepass_group_path` TEXT DEFAULT NULL, `mdbx_database_id` INTEGER DEFAULT NULL, `mdbx_folder_id` TEXT DEFAULT NULL, `mivera_vault_id` INTEGER DEFAULT NULL, `mivera_folder_id` TEXT DEFAULT NULL, `mivera_cipher_id` TEXT DEFAULT NULL, `sync_status` TEXT NOT NULL DEFAULT 'NONE', `passkey_mode` TEXT NOT NULL DEFAULT 'LEGACY')");
        // credential_id, rp_id and user_name get plain indexes. None of them is unique on its own,
        // so two passkeys may share any one of these values.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_passkeys_credential_id` ON `passkeys` (`credential_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_passkeys_rp_id` ON `passkeys` (`rp_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_passkeys_user_name` ON `passkeys` (`user_name`)");
        // The mivera (vault, cipher) indexes on passkeys are not unique, unlike those on
        // password_entries and secure_items. Several passkeys may therefore name the same cipher.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_passkeys_mivera_vault_cipher` ON `passkeys` (`mivera_vault_id`, `mivera_cipher_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_passkeys_mivera_scope_credential` ON `passkeys` (`mivera_vault_id`, `mivera_cipher_id`, `credential_id`)");
        // The only unique index on passkeys. NULLs count as distinct, so two passkeys with no
        // keepass_database_id and credential 'x' both insert. Two rows with keepass_database_id 3,
        // passkey_mode 'LEGACY' and credential 'x' conflict. If one of them holds a different
        // mode, both can exist.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_passkeys_keepass_scope_credential` ON `passkeys` (`keepass_database_id`, `passkey_mode`, `credential_id`)");
        // mdbx_database_id has its own index, and the (database, folder) pair below serves lookups
        // that give both values.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_passkeys_mdbx_database_id` ON `passkeys` (`mdbx_database_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_passkeys_mdbx_database_folder` ON `passkeys` (`mdbx_database_id`, `mdbx_folder_id`)");
        // Vault account rows. When omitted, is_locked is 1, sync_enabled is 1, and is_default,
        // is_connected and tls_mtls_enabled are 0. kdf_type and kdf_iterations are NOT NULL with
        // no default, while kdf_memory and kdf_parallelism may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mivera_vaults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `canonical_email` TEXT NOT NULL DEFAULT '', `user_id` TEXT, `account_key` TEXT NOT NULL DEFAULT '', `display_name` TEXT, `server_url` TEXT NOT NULL, `identity_url` TEXT NOT NULL, `api_url` TEXT NOT NULL, `events_url` TEXT, `tls_certificate_alias` TEXT, `tls_ca_certificate_pem` TEXT, `tls_mtls_enabled` INTEGER NOT NULL DEFAULT 0, `tls_client_cert_pkcs12` TEXT, `tls_encrypted_client_cert_password` TEXT, `encrypted_access_token` TEXT, `encrypted_refresh_token` TEXT, `access_token_expires_at` INTEGER, `encrypted_master_key` TEXT, `encrypted_enc_key` TEXT, `encrypted_mac_key` TEXT, `kdf_type` INTEGER NOT NULL, `kdf_iterations` INTEGER NOT NULL, `kdf_memory` INTEGER, `kdf_parallelism` INTEGER, `last_sync_at` INTEGER, `last_full_sync_at` INTEGER, `revision_date` TEXT, `is_default` INTEGER NOT NULL DEFAULT 0, `is_locked` INTEGER NOT NULL DEFAULT 1, `is_connected` INTEGER NOT NULL DEFAULT 0, `sync_enabled` INTEGER NOT NULL DEFAULT 1, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        // account_key is NOT NULL and unique, so every vault row needs its own value. Inserting a
        // second row with a value already stored fails, unless the insert's conflict policy
        // replaces or ignores the row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mivera_vaults_account_key` ON `mivera_vaults` (`account_key`)");
        // canonical_email and is_default are indexed but not unique. Several vaults may share an
        // email, and the index does not stop more than one row from holding is_default 1.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_vaults_canonical_email` ON `mivera_vaults` (`canonical_email`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_vaults_is_default` ON `mivera_vaults` (`is_default`)");
        // vault_id references mivera_vaults with ON DELETE NO ACTION. While foreign keys are
        // on, deleting a vault that still has folders fails at the end of that statement, so the
        // child rows must go first. mivera_sends, mivera_conflict_backups,
        // mivera_pending_operations and mivera_sync_raw_entry_records follow the same rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mivera_folders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vault_id` INTEGER NOT NULL, `mivera_folder_id` TEXT NOT NULL, `name` TEXT NOT NULL, `encrypted_name` TEXT, `revision_date` TEXT NOT NULL, `last_synced_at` INTEGER NOT NULL, `is_local_modified` INTEGER NOT NULL DEFAULT 0, `local_monica_category_id` INTEGER, `sort_order` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`vault_id`) REFERENCES `mivera_vaults`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each mivera child table indexes vault_id. When a vault delete is checked against its
        // children, SQLite can then find them through the index instead of scanning.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_folders_vault_id` ON `mivera_folders` (`vault_id`)");
        // This index is unique over mivera_folder_id alone, not per vault, so the same folder
        // id cannot be stored under two different vault rows.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mivera_folders_mivera_folder_id` ON `mivera_folders` (`mivera_folder_id`)");
        // Send rows. is_dirty defaults to 0, and no other column here has a default. file_size is
        // declared TEXT, not INTEGER. access_count is NOT NULL, while max_access_count may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mivera_sends` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vault_id` INTEGER NOT NULL, `mivera_send_id` TEXT NOT NULL, `access_id` TEXT NOT NULL, `key_base64` TEXT, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `text_content` TEXT, `is_text_hidden` INTEGER NOT NULL, `file_name` TEXT, `file_size` TEXT, `access_count` INTEGER NOT NULL, `max_access_count` INTEGER, `has_password` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `hide_email` INTEGER NOT NULL, `revision_date` TEXT NOT NULL, `expiration_date` TEXT, `deletion_date` TEXT, `share_url` TEXT NOT NULL, `last_synced_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`vault_id`) REFERENCES `mivera_vaults`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_sends_vault_id` ON `mivera_sends` (`vault_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_sends_mivera_send_id` ON `mivera_sends` (`mivera_send_id`)");
        // Unlike folder ids, send ids are unique only within a vault, because the pair (vault_id,
        // mivera_send_id) is the unique key. The plain index above still serves lookups by send
        // id alone.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mivera_sends_vault_id_mivera_send_id` ON `mivera_sends` (`vault_id`, `mivera_send_id`)");
        // Index on updated_at for lookups and ordering by update time across all sends.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_sends_updated_at` ON `mivera_sends` (`updated_at`)");
        // entry_id and mivera_cipher_id are nullable and have no foreign key, so a backup row
        // outlives the entry it was taken from. Only vault_id is enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mivera_conflict_backups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vault_id` INTEGER NOT NULL, `entry_id` INTEGER, `mivera_cipher_id` TEXT, `conflict_type` TEXT NOT NULL, `local_data_json` TEXT NOT NULL, `server_data_json` TEXT, `local_revision_date` TEXT, `server_revision_date` TEXT, `entry_title` TEXT NOT NULL, `description` TEXT, `is_resolved` INTEGER NOT NULL DEFAULT 0, `resolution` TEXT, `resolved_at` INTEGER, `created_at` INTEGER NOT NULL, FOREIGN KEY(`vault_id`) REFERENCES `mivera_vaults`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The vault_id index serves the foreign key. The entry_id index serves lookups of backups
        // by entry even though entry_id has no foreign key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_conflict_backups_vault_id` ON `mivera_conflict_backups` (`vault_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_conflict_backups_entry_id` ON `mivera_conflict_backups` (`entry_id`)");
        // conflict_type and created_at get plain indexes for filtering by type and ordering by
        // creation time.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_conflict_backups_conflict_type` ON `mivera_conflict_backups` (`conflict_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_conflict_backups_created_at` ON `mivera_conflict_backups` (`created_at`)");
        // Queued operations per vault. When omitted, item_type is 'PASSWORD', retry_count 0 and
        // max_retries 3. status has no default and must be given. entry_id and mivera_cipher_id
        // are nullable and carry no foreign key, as in mivera_conflict_backups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mivera_pending_operations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vault_id` INTEGER NOT NULL, `entry_id` INTEGER, `mivera_cipher_id` TEXT, `item_type` TEXT NOT NULL DEFAULT 'PASSWORD', `operation_type` TEXT NOT NULL, `target_type` TEXT NOT NULL, `payload_json` TEXT NOT NULL, `status` TEXT NOT NULL, `retry_count` INTEGER NOT NULL DEFAULT 0, `max_retries` INTEGER NOT NULL DEFAULT 3, `last_error` TEXT, `last_attempt_at` INTEGER, `created_at` INTEGER NOT NULL, `completed_at` INTEGER, FOREIGN KEY(`vault_id`) REFERENCES `mivera_vaults`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_pending_operations_vault_id` ON `mivera_pending_operations` (`vault_id`)");
        // status, created_at and item_type each get a single-column index next to the vault_id
        // index. None of them is unique.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_pending_operations_status` ON `mivera_pending_operations` (`status`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_pending_operations_created_at` ON `mivera_pending_operations` (`created_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_pending_operations_item_type` ON `mivera_pending_operations` (`item_type`)");
        // success defaults to 1 and response_code is nullable. The index over (vault_id,
        // mivera_cipher_id, captured_at) lets lookups for one cipher in one vault read rows
        // already in captured_at order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mivera_sync_raw_entry_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vault_id` INTEGER NOT NULL, `mivera_cipher_id` TEXT NOT NULL, `operation` TEXT NOT NULL, `endpoint` TEXT NOT NULL, `payload_cipher_text` TEXT NOT NULL, `payload_digest` TEXT NOT NULL, `payload_source` TEXT NOT NULL, `response_code` INTEGER, `success` INTEGER NOT NULL DEFAULT 1, `captured_at` INTEGER NOT NULL, FOREIGN KEY(`vault_id`) REFERENCES `mivera_vaults`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_sync_raw_entry_records_vault_id_mivera_cipher_id_captured_at` ON `mivera_sync_raw_entry_records` (`vault_id`, `mivera_cipher_id`, `captured_at`)");
        // captured_at alone is indexed as well, for range scans by time across all vaults and
        // ciphers.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mivera_sync_raw_entry_records_captured_at` ON `mivera_sync_raw_entry_records` (`captured_at`)");
        // Attachments cascade from password_entries through parent_password_id. is_deleted is NOT
        // NULL with no default here, unlike isDeleted on password_entries, so every insert must
        // give it. Only parent_password_id is enforced. The mivera and keepass reference columns
        // are plain text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_password_id` INTEGER NOT NULL, `source` TEXT NOT NULL, `file_name` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `size_bytes` INTEGER NOT NULL, `sha256_hex` TEXT, `wrapped_cek` TEXT, `local_path` TEXT, `mivera_attachment_id` TEXT, `mivera_url` TEXT, `mivera_file_key_enc` TEXT, `keepass_binary_ref` TEXT, `download_state` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `deleted_at` INTEGER, FOREIGN KEY(`parent_password_id`) REFERENCES `password_entries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_parent` ON `attachments` (`parent_password_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_source` ON `attachments` (`source`)");
        // Two index names here do not spell out their columns: index_attachments_bw_id covers
        // mivera_attachment_id, and index_attachments_kp_ref covers keepass_binary_ref.
        // onValidateSchema expects these exact names and columns.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_bw_id` ON `attachments` (`mivera_attachment_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_kp_ref` ON `attachments` (`keepass_binary_ref`)");
        // MDBX database records, with no foreign keys and no defaults. engine_type, tiga_mode,
        // unlock_method and kdf_profile are NOT NULL text and must be supplied. No foreign key in
        // this schema points at this table, so deleting a row here removes nothing else.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_mdbx_databases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `storage_location` TEXT NOT NULL, `source_type` TEXT NOT NULL, `source_id` INTEGER, `engine_type` TEXT NOT NULL, `tiga_mode` TEXT NOT NULL, `encrypted_password` TEXT, `unlock_method` TEXT NOT NULL, `kdf_profile` TEXT NOT NULL, `key_file_name` TEXT, `key_file_uri` TEXT, `key_file_fingerprint` TEXT, `description` TEXT, `created_at` INTEGER NOT NULL, `last_accessed_at` INTEGER NOT NULL, `last_synced_at` INTEGER, `is_default` INTEGER NOT NULL, `project_count` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `working_copy_path` TEXT, `cache_copy_path` TEXT, `external_tree_uri` TEXT, `is_offline_available` INTEGER NOT NULL, `last_sync_status` TEXT NOT NULL, `last_sync_error` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_mdbx_databases_storage_location` ON `local_mdbx_databases` (`storage_location`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_mdbx_databases_source_type` ON `local_mdbx_databases` (`source_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_mdbx_databases_source_id` ON `local_mdbx_databases` (`source_id`)");
        // Remote sources for MDBX databases. The table has fewer columns than
        // keepass_remote_sources, with no provider, account, drive or token fields and no sync
        // flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mdbx_remote_sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `display_name` TEXT NOT NULL, `remote_path` TEXT NOT NULL, `remote_parent_path` TEXT, `base_url` TEXT, `username_encrypted` TEXT, `password_encrypted` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mdbx_remote_sources_display_name` ON `mdbx_remote_sources` (`display_name`)");
        // At most one row per database_id, the primary key, holding the state as JSON text. There
        // is no foreign key to local_mdbx_databases, so SQLite keeps this row when that database
        // row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mdbx_sync_states` (`database_id` INTEGER NOT NULL, `state_json` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`database_id`))");
        // Queued changes per local database, cascaded from local_keepass_databases. When omitted,
        // status is 'PENDING', retry_count 0 and max_retries 3. change_id and payload_json are NOT
        // NULL text, and next_attempt_at may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keepass_pending_changes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `database_id` INTEGER NOT NULL, `change_id` TEXT NOT NULL, `entry_uuid` TEXT, `operation` TEXT NOT NULL, `target` TEXT NOT NULL, `base_fingerprint` TEXT, `base_group_path` TEXT, `base_group_uuid` TEXT, `base_remote_version_token` TEXT, `base_remote_etag` TEXT, `base_remote_last_modified` INTEGER, `base_hash` TEXT, `working_hash_at_change` TEXT, `payload_json` TEXT NOT NULL, `status` TEXT NOT NULL DEFAULT 'PENDING', `retry_count` INTEGER NOT NULL DEFAULT 0, `max_retries` INTEGER NOT NULL DEFAULT 3, `next_attempt_at` INTEGER, `last_attempt_at` INTEGER, `last_error` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `completed_at` INTEGER, FOREIGN KEY(`database_id`) REFERENCES `local_keepass_databases`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_database_id` ON `keepass_pending_changes` (`database_id`)");
        // change_id is unique across every database, not per database. Inserting a change whose
        // change_id is already stored fails, unless the insert's conflict policy handles it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_keepass_pending_changes_change_id` ON `keepass_pending_changes` (`change_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_status` ON `keepass_pending_changes` (`status`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_operation` ON `keepass_pending_changes` (`operation`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_entry_uuid` ON `keepass_pending_changes` (`entry_uuid`)");
        // The (database_id, status, next_attempt_at) index lets a query for one database and one
        // status read rows already in next_attempt_at order. The (database_id, entry_uuid, status)
        // index narrows the rows to one entry's changes with a given status.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_database_id_status_next_attempt_at` ON `keepass_pending_changes` (`database_id`, `status`, `next_attempt_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_database_id_entry_uuid_status` ON `keepass_pending_changes` (`database_id`, `entry_uuid`, `status`)");
        // base_remote_etag and base_hash are indexed separately for lookups of changes that share
        // a recorded base.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_base_remote_etag` ON `keepass_pending_changes` (`base_remote_etag`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_keepass_pending_changes_base_hash` ON `keepass_pending_changes` (`base_hash`)");
        // Room's own bookkeeping table. A single row under Room's fixed key 42 holds the schema
        // identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that row if it is already present. The hash written here is
        // the identity hash also passed to RoomOpenHelper. Every later open compares the file's
        // value with it, and a mismatch makes Room throw instead of opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a3cf060c1b8e7ad4cb88bfaa4fd6814')");
      }

      // Room calls this for a destructive reset, then calls createAllTables. Each DROP uses IF
      // EXISTS, so a table that is already missing is skipped without error. After the drops,
      // every registered callback receives onDestructiveMigration with the same database handle.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `password_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `secure_items`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `operation_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `local_keepass_databases`");
        _db.execSQL("DROP TABLE IF EXISTS `keepass_remote_sources`");
        _db.execSQL("DROP TABLE IF EXISTS `keepass_remote_sync_states`");
        _db.execSQL("DROP TABLE IF EXISTS `keepass_group_sync_configs`");
        _db.execSQL("DROP TABLE IF EXISTS `custom_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `password_page_aggregate_stack_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `password_archive_sync_meta`");
        _db.execSQL("DROP TABLE IF EXISTS `password_history_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `passkeys`");
        _db.execSQL("DROP TABLE IF EXISTS `mivera_vaults`");
        _db.execSQL("DROP TABLE IF EXISTS `mivera_folders`");
        _db.execSQL("DROP TABLE IF EXISTS `mivera_sends`");
        _db.execSQL("DROP TABLE IF EXISTS `mivera_conflict_backups`");
        _db.execSQL("DROP TABLE IF EXISTS `mivera_pending_operations`");
        _db.execSQL("DROP TABLE IF EXISTS `mivera_sync_raw_entry_records`");
        _db.execSQL("DROP TABLE IF EXISTS `attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `local_mdbx_databases`");
        _db.execSQL("DROP TABLE IF EXISTS `mdbx_remote_sources`");
        _db.execSQL("DROP TABLE IF EXISTS `mdbx_sync_states`");
        _db.execSQL("DROP TABLE IF EXISTS `keepass_pending_changes`");
        // The callback list is copied to a local once, so the null check and the loop work on the
        // same list. mCallbacks may be null when the builder was given no callbacks.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It only passes the event on to each callback and
      // adds no rows of its own.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, including after creation or migration. The steps run in
      // a fixed order: store the handle, enable foreign keys, start the tracker, then notify
      // callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle in mDatabase, the RoomDatabase field for the current connection.
        // It is set first so that the tracker and the callbacks below work against this
        // connection.
        mDatabase = _db;
        // SQLite leaves foreign keys off on each new connection, so they are turned on here.
        // Without this line, the CASCADE deletes and NO ACTION checks declared above would not
        // run. It comes before the callbacks, so their writes are already checked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection, so observers registered later are
        // told when the tracked tables change.
        internalInitInvalidationTracker(_db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Nothing needs to run before migrations start.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // After migrations, drops Room's FTS content-sync triggers, which it finds by name. This
      // schema declares no FTS tables, so the call changes nothing unless such triggers are
      // present in the file.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the 24 tables one at a time against the schema this class expects and stops at the
      // first mismatch. Room runs it after migrations. A false result makes Room throw with the
      // message built below, so a migration that misses a column, index, default or foreign key
      // fails when the file opens rather than later at query time.
      @Override
      public ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns of password_entries, keyed by name. The capacity 53 equals the number
        // of columns put below. HashMap still grows when needed, so the number is only a sizing
        // hint.
        final HashMap<String, TableInfo.Column> _columnsPasswordEntries = new HashMap<String, TableInfo.Column>(53);
        // Column arguments are the name, the declared type, NOT NULL, the primary key position and
        // the default text. id has position 1, the only primary key column here. Every other
        // column has position 0.
        _columnsPasswordEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("isGroupCover", new TableInfo.Column("isGroupCover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("addressLine", new TableInfo.Column("addressLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("creditCardNumber", new TableInfo.Column("creditCardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("creditCardHolder", new TableInfo.Column("creditCardHolder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("creditCardExpiry", new TableInfo.Column("creditCardExpiry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("creditCardCVV", new TableInfo.Column("creditCardCVV", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // categoryId expects no default, and boundNoteId expects the default text "NULL",
        // mirroring the DDL. A default given here must equal the file's default. A column expected
        // with "NULL" therefore fails validation if a migration leaves off its DEFAULT clause.
        _columnsPasswordEntries.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("boundNoteId", new TableInfo.Column("boundNoteId", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("keepassDatabaseId", new TableInfo.Column("keepassDatabaseId", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("keepassGroupPath", new TableInfo.Column("keepassGroupPath", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("keepass_entry_uuid", new TableInfo.Column("keepass_entry_uuid", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("keepass_group_uuid", new TableInfo.Column("keepass_group_uuid", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mdbx_database_id", new TableInfo.Column("mdbx_database_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mdbx_folder_id", new TableInfo.Column("mdbx_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("authenticatorKey", new TableInfo.Column("authenticatorKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("passkey_bindings", new TableInfo.Column("passkey_bindings", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("ssh_key_data", new TableInfo.Column("ssh_key_data", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Default text keeps its SQL quotes. loginType expects 'PASSWORD' and customIconType
        // expects 'NONE', exactly as the CREATE statement writes them.
        _columnsPasswordEntries.put("loginType", new TableInfo.Column("loginType", "TEXT", true, 0, "'PASSWORD'", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("ssoProvider", new TableInfo.Column("ssoProvider", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("ssoRefEntryId", new TableInfo.Column("ssoRefEntryId", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("wifi_metadata", new TableInfo.Column("wifi_metadata", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("customIconType", new TableInfo.Column("customIconType", "TEXT", true, 0, "'NONE'", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("customIconValue", new TableInfo.Column("customIconValue", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("customIconUpdatedAt", new TableInfo.Column("customIconUpdatedAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("archivedAt", new TableInfo.Column("archivedAt", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("replica_group_id", new TableInfo.Column("replica_group_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mivera_vault_id", new TableInfo.Column("mivera_vault_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mivera_cipher_id", new TableInfo.Column("mivera_cipher_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mivera_folder_id", new TableInfo.Column("mivera_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mivera_revision_date", new TableInfo.Column("mivera_revision_date", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mivera_cipher_type", new TableInfo.Column("mivera_cipher_type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordEntries.put("mivera_local_modified", new TableInfo.Column("mivera_local_modified", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // password_entries declares no foreign keys, so the expected set is empty. Any foreign key
        // found on the file's table counts as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasswordEntries = new HashSet<TableInfo.ForeignKey>(0);
        // Seven expected indexes, each given by name, uniqueness, columns and sort order. They
        // match the CREATE INDEX statements in createAllTables one for one.
        final HashSet<TableInfo.Index> _indicesPasswordEntries = new HashSet<TableInfo.Index>(7);
        _indicesPasswordEntries.add(new TableInfo.Index("index_password_entries_isDeleted", false, Arrays.asList("isDeleted"), Arrays.asList("ASC")));
        _indicesPasswordEntries.add(new TableInfo.Index("index_password_entries_isArchived", false, Arrays.asList("isArchived"), Arrays.asList("ASC")));
        _indicesPasswordEntries.add(new TableInfo.Index("index_password_entries_replica_group_id", false, Arrays.asList("replica_group_id"), Arrays.asList("ASC")));
        _indicesPasswordEntries.add(new TableInfo.Index("index_password_entries_keepass_entry_uuid", false, Arrays.asList("keepass_entry_uuid"), Arrays.asList("ASC")));
        _indicesPasswordEntries.add(new TableInfo.Index("index_password_entries_mdbx_database_id", false, Arrays.asList("mdbx_database_id"), Arrays.asList("ASC")));
        _indicesPasswordEntries.add(new TableInfo.Index("index_password_entries_mdbx_database_folder", false, Arrays.asList("mdbx_database_id", "mdbx_folder_id"), Arrays.asList("ASC", "ASC")));
        // The one unique index expected on password_entries. If the file holds an index with this
        // name and these columns but not unique, validation fails.
        _indicesPasswordEntries.add(new TableInfo.Index("index_password_entries_mivera_vault_cipher_unique", true, Arrays.asList("mivera_vault_id", "mivera_cipher_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPasswordEntries = new TableInfo("password_entries", _columnsPasswordEntries, _foreignKeysPasswordEntries, _indicesPasswordEntries);
        final TableInfo _existingPasswordEntries = TableInfo.read(_db, "password_entries");
        // Compares the expected table with the one found. On the first difference the method
        // returns at once, so tables after this one are not checked in that run.
        if (!_infoPasswordEntries.equals(_existingPasswordEntries)) {
          // The message names the table and its entity class and prints both descriptions. The
          // column or index that differs can then be read from Room's exception.
          return new ValidationResult(false, "password_entries(raltatix.ru.monica.data.PasswordEntry).\n"
                  + " Expected:\n" + _infoPasswordEntries + "\n"
                  + " Found:\n" + _existingPasswordEntries);
        }
        // secure_items expects 26 columns, no foreign keys and six indexes. One of them is unique
        // over the mivera vault and cipher ids.
        final HashMap<String, TableInfo.Column> _columnsSecureItems = new HashMap<String, TableInfo.Column>(26);
        _columnsSecureItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("itemData", new TableInfo.Column("itemData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("imagePaths", new TableInfo.Column("imagePaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("keepass_database_id", new TableInfo.Column("keepass_database_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("keepass_group_path", new TableInfo.Column("keepass_group_path", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("keepass_entry_uuid", new TableInfo.Column("keepass_entry_uuid", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("keepass_group_uuid", new TableInfo.Column("keepass_group_uuid", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("mdbx_database_id", new TableInfo.Column("mdbx_database_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("mdbx_folder_id", new TableInfo.Column("mdbx_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("replica_group_id", new TableInfo.Column("replica_group_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("mivera_vault_id", new TableInfo.Column("mivera_vault_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("mivera_cipher_id", new TableInfo.Column("mivera_cipher_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("mivera_folder_id", new TableInfo.Column("mivera_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("mivera_revision_date", new TableInfo.Column("mivera_revision_date", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureItems.put("mivera_local_modified", new TableInfo.Column("mivera_local_modified", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // sync_status must carry the default 'NONE' in the file, as the CREATE statement gives it.
        // A migration that adds this column without that default fails here.
        _columnsSecureItems.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, "'NONE'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecureItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecureItems = new HashSet<TableInfo.Index>(6);
        _indicesSecureItems.add(new TableInfo.Index("index_secure_items_isDeleted", false, Arrays.asList("isDeleted"), Arrays.asList("ASC")));
        _indicesSecureItems.add(new TableInfo.Index("index_secure_items_replica_group_id", false, Arrays.asList("replica_group_id"), Arrays.asList("ASC")));
        _indicesSecureItems.add(new TableInfo.Index("index_secure_items_keepass_entry_uuid", false, Arrays.asList("keepass_entry_uuid"), Arrays.asList("ASC")));
        _indicesSecureItems.add(new TableInfo.Index("index_secure_items_mdbx_database_id", false, Arrays.asList("mdbx_database_id"), Arrays.asList("ASC")));
        _indicesSecureItems.add(new TableInfo.Index("index_secure_items_mdbx_database_folder", false, Arrays.asList("mdbx_database_id", "mdbx_folder_id"), Arrays.asList("ASC", "ASC")));
        _indicesSecureItems.add(new TableInfo.Index("index_secure_items_mivera_vault_cipher_unique", true, Arrays.asList("mivera_vault_id", "mivera_cipher_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSecureItems = new TableInfo("secure_items", _columnsSecureItems, _foreignKeysSecureItems, _indicesSecureItems);
        final TableInfo _existingSecureItems = TableInfo.read(_db, "secure_items");
        if (!_infoSecureItems.equals(_existingSecureItems)) {
          return new ValidationResult(false, "secure_items(raltatix.ru.monica.data.SecureItem).\n"
                  + " Expected:\n" + _infoSecureItems + "\n"
                  + " Found:\n" + _existingSecureItems);
        }
        // categories expects seven columns and neither foreign keys nor indexes. Because the
        // expected index set is empty rather than absent, an index present on the file's table
        // also makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(7);
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("mivera_vault_id", new TableInfo.Column("mivera_vault_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("mivera_folder_id", new TableInfo.Column("mivera_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("mdbx_database_id", new TableInfo.Column("mdbx_database_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("sync_item_types", new TableInfo.Column("sync_item_types", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new ValidationResult(false, "categories(raltatix.ru.monica.data.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // operation_logs expects ten columns. changesJson, deviceId, deviceName and isReverted
        // expect defaults, while itemType, operationType and timestamp do not.
        final HashMap<String, TableInfo.Column> _columnsOperationLogs = new HashMap<String, TableInfo.Column>(10);
        _columnsOperationLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("itemTitle", new TableInfo.Column("itemTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("changesJson", new TableInfo.Column("changesJson", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("isReverted", new TableInfo.Column("isReverted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperationLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperationLogs = new HashSet<TableInfo.Index>(2);
        _indicesOperationLogs.add(new TableInfo.Index("index_operation_logs_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        _indicesOperationLogs.add(new TableInfo.Index("index_operation_logs_itemType", false, Arrays.asList("itemType"), Arrays.asList("ASC")));
        final TableInfo _infoOperationLogs = new TableInfo("operation_logs", _columnsOperationLogs, _foreignKeysOperationLogs, _indicesOperationLogs);
        final TableInfo _existingOperationLogs = TableInfo.read(_db, "operation_logs");
        if (!_infoOperationLogs.equals(_existingOperationLogs)) {
          return new ValidationResult(false, "operation_logs(raltatix.ru.monica.data.OperationLog).\n"
                  + " Expected:\n" + _infoOperationLogs + "\n"
                  + " Found:\n" + _existingOperationLogs);
        }
        // local_keepass_databases expects 28 columns, and none of them has a default, matching a
        // CREATE statement with no DEFAULT clauses.
        final HashMap<String, TableInfo.Column> _columnsLocalKeepassDatabases = new HashMap<String, TableInfo.Column>(28);
        _columnsLocalKeepassDatabases.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // keyFileUri and the other nullable columns here expect NOT NULL false. A migration that
        // makes any of them NOT NULL fails this check.
        _columnsLocalKeepassDatabases.put("keyFileUri", new TableInfo.Column("keyFileUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("storage_location", new TableInfo.Column("storage_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("source_type", new TableInfo.Column("source_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("source_id", new TableInfo.Column("source_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("open_mode", new TableInfo.Column("open_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("working_copy_path", new TableInfo.Column("working_copy_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("cache_copy_path", new TableInfo.Column("cache_copy_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("is_offline_available", new TableInfo.Column("is_offline_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("encrypted_password", new TableInfo.Column("encrypted_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("last_accessed_at", new TableInfo.Column("last_accessed_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("last_synced_at", new TableInfo.Column("last_synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("last_sync_status", new TableInfo.Column("last_sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("last_sync_error", new TableInfo.Column("last_sync_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("last_sync_state_updated_at", new TableInfo.Column("last_sync_state_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("entry_count", new TableInfo.Column("entry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("kdbx_major_version", new TableInfo.Column("kdbx_major_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("cipher_algorithm", new TableInfo.Column("cipher_algorithm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("kdf_algorithm", new TableInfo.Column("kdf_algorithm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("kdf_transform_rounds", new TableInfo.Column("kdf_transform_rounds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("kdf_memory_bytes", new TableInfo.Column("kdf_memory_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalKeepassDatabases.put("kdf_parallelism", new TableInfo.Column("kdf_parallelism", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalKeepassDatabases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalKeepassDatabases = new HashSet<TableInfo.Index>(3);
        _indicesLocalKeepassDatabases.add(new TableInfo.Index("index_local_keepass_databases_storage_location", false, Arrays.asList("storage_location"), Arrays.asList("ASC")));
        _indicesLocalKeepassDatabases.add(new TableInfo.Index("index_local_keepass_databases_source_type", false, Arrays.asList("source_type"), Arrays.asList("ASC")));
        _indicesLocalKeepassDatabases.add(new TableInfo.Index("index_local_keepass_databases_source_id", false, Arrays.asList("source_id"), Arrays.asList("ASC")));
        final TableInfo _infoLocalKeepassDatabases = new TableInfo("local_keepass_databases", _columnsLocalKeepassDatabases, _foreignKeysLocalKeepassDatabases, _indicesLocalKeepassDatabases);
        final TableInfo _existingLocalKeepassDatabases = TableInfo.read(_db, "local_keepass_databases");
        if (!_infoLocalKeepassDatabases.equals(_existingLocalKeepassDatabases)) {
          return new ValidationResult(false, "local_keepass_databases(raltatix.ru.monica.data.LocalKeePassDatabase).\n"
                  + " Expected:\n" + _infoLocalKeepassDatabases + "\n"
                  + " Found:\n" + _existingLocalKeepassDatabases);
        }
        // keepass_remote_sources expects 16 columns, no foreign keys and two non-unique indexes,
        // on provider_type and display_name.
        final HashMap<String, TableInfo.Column> _columnsKeepassRemoteSources = new HashMap<String, TableInfo.Column>(16);
        _columnsKeepassRemoteSources.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("provider_type", new TableInfo.Column("provider_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("remote_path", new TableInfo.Column("remote_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("remote_parent_path", new TableInfo.Column("remote_parent_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("drive_id", new TableInfo.Column("drive_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("username_encrypted", new TableInfo.Column("username_encrypted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("password_encrypted", new TableInfo.Column("password_encrypted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("token_ref", new TableInfo.Column("token_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("allow_metered_network", new TableInfo.Column("allow_metered_network", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("auto_sync_enabled", new TableInfo.Column("auto_sync_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSources.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeepassRemoteSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeepassRemoteSources = new HashSet<TableInfo.Index>(2);
        _indicesKeepassRemoteSources.add(new TableInfo.Index("index_keepass_remote_sources_provider_type", false, Arrays.asList("provider_type"), Arrays.asList("ASC")));
        _indicesKeepassRemoteSources.add(new TableInfo.Index("index_keepass_remote_sources_display_name", false, Arrays.asList("display_name"), Arrays.asList("ASC")));
        final TableInfo _infoKeepassRemoteSources = new TableInfo("keepass_remote_sources", _columnsKeepassRemoteSources, _foreignKeysKeepassRemoteSources, _indicesKeepassRemoteSources);
        final TableInfo _existingKeepassRemoteSources = TableInfo.read(_db, "keepass_remote_sources");
        if (!_infoKeepassRemoteSources.equals(_existingKeepassRemoteSources)) {
          return new ValidationResult(false, "keepass_remote_sources(raltatix.ru.monica.data.KeepassRemoteSource).\n"
                  + " Expected:\n" + _infoKeepassRemoteSources + "\n"
                  + " Found:\n" + _existingKeepassRemoteSources);
        }
        // database_id holds primary key position 1 here. The state table has no separate id
        // column.
        final HashMap<String, TableInfo.Column> _columnsKeepassRemoteSyncStates = new HashMap<String, TableInfo.Column>(14);
        _columnsKeepassRemoteSyncStates.put("database_id", new TableInfo.Column("database_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("remote_version_token", new TableInfo.Column("remote_version_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("remote_etag", new TableInfo.Column("remote_etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("remote_last_modified", new TableInfo.Column("remote_last_modified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("base_hash", new TableInfo.Column("base_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("working_hash", new TableInfo.Column("working_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("has_local_changes", new TableInfo.Column("has_local_changes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("has_remote_changes", new TableInfo.Column("has_remote_changes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("sync_phase", new TableInfo.Column("sync_phase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("last_success_at", new TableInfo.Column("last_success_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("last_failure_at", new TableInfo.Column("last_failure_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("failure_code", new TableInfo.Column("failure_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("failure_message", new TableInfo.Column("failure_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassRemoteSyncStates.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeepassRemoteSyncStates = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns. Here deletes cascade and updates take no
        // action.
        _foreignKeysKeepassRemoteSyncStates.add(new TableInfo.ForeignKey("local_keepass_databases", "CASCADE", "NO ACTION", Arrays.asList("database_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesKeepassRemoteSyncStates = new HashSet<TableInfo.Index>(2);
        _indicesKeepassRemoteSyncStates.add(new TableInfo.Index("index_keepass_remote_sync_states_sync_phase", false, Arrays.asList("sync_phase"), Arrays.asList("ASC")));
        _indicesKeepassRemoteSyncStates.add(new TableInfo.Index("index_keepass_remote_sync_states_last_failure_at", false, Arrays.asList("last_failure_at"), Arrays.asList("ASC")));
        final TableInfo _infoKeepassRemoteSyncStates = new TableInfo("keepass_remote_sync_states", _columnsKeepassRemoteSyncStates, _foreignKeysKeepassRemoteSyncStates, _indicesKeepassRemoteSyncStates);
        final TableInfo _existingKeepassRemoteSyncStates = TableInfo.read(_db, "keepass_remote_sync_states");
        if (!_infoKeepassRemoteSyncStates.equals(_existingKeepassRemoteSyncStates)) {
          return new ValidationResult(false, "keepass_remote_sync_states(raltatix.ru.monica.data.KeepassRemoteSyncState).\n"
                  + " Expected:\n" + _infoKeepassRemoteSyncStates + "\n"
                  + " Found:\n" + _existingKeepassRemoteSyncStates);
        }
        // keepass_group_sync_configs expects eight columns. mivera_vault_id, mivera_folder_id and
        // sync_item_types expect the default text "NULL". No foreign keys are expected.
        final HashMap<String, TableInfo.Column> _columnsKeepassGroupSyncConfigs = new HashMap<String, TableInfo.Column>(8);
        _columnsKeepassGroupSyncConfigs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassGroupSyncConfigs.put("keepassDatabaseId", new TableInfo.Column("keepassDatabaseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassGroupSyncConfigs.put("groupPath", new TableInfo.Column("groupPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassGroupSyncConfigs.put("groupUuid", new TableInfo.Column("groupUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassGroupSyncConfigs.put("mivera_vault_id", new TableInfo.Column("mivera_vault_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassGroupSyncConfigs.put("mivera_folder_id", new TableInfo.Column("mivera_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassGroupSyncConfigs.put("sync_item_types", new TableInfo.Column("sync_item_types", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassGroupSyncConfigs.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeepassGroupSyncConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeepassGroupSyncConfigs = new HashSet<TableInfo.Index>(1);
        // Expected unique over (keepassDatabaseId, groupPath) in that column order. A unique index
        // over the same columns in reverse order would not match.
        _indicesKeepassGroupSyncConfigs.add(new TableInfo.Index("index_keepass_group_sync_configs_keepassDatabaseId_groupPath", true, Arrays.asList("keepassDatabaseId", "groupPath"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoKeepassGroupSyncConfigs = new TableInfo("keepass_group_sync_configs", _columnsKeepassGroupSyncConfigs, _foreignKeysKeepassGroupSyncConfigs, _indicesKeepassGroupSyncConfigs);
        final TableInfo _existingKeepassGroupSyncConfigs = TableInfo.read(_db, "keepass_group_sync_configs");
        if (!_infoKeepassGroupSyncConfigs.equals(_existingKeepassGroupSyncConfigs)) {
          return new ValidationResult(false, "keepass_group_sync_configs(raltatix.ru.monica.data.KeepassGroupSyncConfig).\n"
                  + " Expected:\n" + _infoKeepassGroupSyncConfigs + "\n"
                  + " Found:\n" + _existingKeepassGroupSyncConfigs);
        }
        // custom_fields expects six columns. is_protected and sort_order expect the default 0.
        final HashMap<String, TableInfo.Column> _columnsCustomFields = new HashMap<String, TableInfo.Column>(6);
        _columnsCustomFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFields.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFields.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFields.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFields.put("is_protected", new TableInfo.Column("is_protected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFields.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFields = new HashSet<TableInfo.ForeignKey>(1);
        // entry_id is expected to cascade on delete from password_entries.id, with no action on
        // update, as in the CREATE statement.
        _foreignKeysCustomFields.add(new TableInfo.ForeignKey("password_entries", "CASCADE", "NO ACTION", Arrays.asList("entry_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCustomFields = new HashSet<TableInfo.Index>(1);
        _indicesCustomFields.add(new TableInfo.Index("index_custom_fields_entry_id", false, Arrays.asList("entry_id"), Arrays.asList("ASC")));
        final TableInfo _infoCustomFields = new TableInfo("custom_fields", _columnsCustomFields, _foreignKeysCustomFields, _indicesCustomFields);
        final TableInfo _existingCustomFields = TableInfo.read(_db, "custom_fields");
        if (!_infoCustomFields.equals(_existingCustomFields)) {
          return new ValidationResult(false, "custom_fields(raltatix.ru.monica.data.CustomField).\n"
                  + " Expected:\n" + _infoCustomFields + "\n"
                  + " Found:\n" + _existingCustomFields);
        }
        // The primary key is the text column item_key at position 1. No numeric id column is
        // expected.
        final HashMap<String, TableInfo.Column> _columnsPasswordPageAggregateStackEntries = new HashMap<String, TableInfo.Column>(4);
        _columnsPasswordPageAggregateStackEntries.put("item_key", new TableInfo.Column("item_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordPageAggregateStackEntries.put("stack_group_id", new TableInfo.Column("stack_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordPageAggregateStackEntries.put("stack_order", new TableInfo.Column("stack_order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordPageAggregateStackEntries.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasswordPageAggregateStackEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPasswordPageAggregateStackEntries = new HashSet<TableInfo.Index>(1);
        _indicesPasswordPageAggregateStackEntries.add(new TableInfo.Index("index_password_page_aggregate_stack_entries_group", false, Arrays.asList("stack_group_id"), Arrays.asList("ASC")));
        final TableInfo _infoPasswordPageAggregateStackEntries = new TableInfo("password_page_aggregate_stack_entries", _columnsPasswordPageAggregateStackEntries, _foreignKeysPasswordPageAggregateStackEntries, _indicesPasswordPageAggregateStackEntries);
        final TableInfo _existingPasswordPageAggregateStackEntries = TableInfo.read(_db, "password_page_aggregate_stack_entries");
        if (!_infoPasswordPageAggregateStackEntries.equals(_existingPasswordPageAggregateStackEntries)) {
          return new ValidationResult(false, "password_page_aggregate_stack_entries(raltatix.ru.monica.data.PasswordPageAggregateStackEntry).\n"
                  + " Expected:\n" + _infoPasswordPageAggregateStackEntries + "\n"
                  + " Found:\n" + _existingPasswordPageAggregateStackEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsPasswordArchiveSyncMeta = new HashMap<String, TableInfo.Column>(8);
        _columnsPasswordArchiveSyncMeta.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // provider_type expects 'LOCAL' and sync_status expects 'SYNCED', quotes included.
        _columnsPasswordArchiveSyncMeta.put("provider_type", new TableInfo.Column("provider_type", "TEXT", true, 0, "'LOCAL'", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordArchiveSyncMeta.put("origin_keepass_database_id", new TableInfo.Column("origin_keepass_database_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordArchiveSyncMeta.put("origin_keepass_group_path", new TableInfo.Column("origin_keepass_group_path", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordArchiveSyncMeta.put("origin_mivera_folder_id", new TableInfo.Column("origin_mivera_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordArchiveSyncMeta.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, "'SYNCED'", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordArchiveSyncMeta.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordArchiveSyncMeta.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasswordArchiveSyncMeta = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPasswordArchiveSyncMeta.add(new TableInfo.ForeignKey("password_entries", "CASCADE", "NO ACTION", Arrays.asList("entry_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPasswordArchiveSyncMeta = new HashSet<TableInfo.Index>(2);
        _indicesPasswordArchiveSyncMeta.add(new TableInfo.Index("index_password_archive_sync_meta_provider_type", false, Arrays.asList("provider_type"), Arrays.asList("ASC")));
        _indicesPasswordArchiveSyncMeta.add(new TableInfo.Index("index_password_archive_sync_meta_sync_status", false, Arrays.asList("sync_status"), Arrays.asList("ASC")));
        final TableInfo _infoPasswordArchiveSyncMeta = new TableInfo("password_archive_sync_meta", _columnsPasswordArchiveSyncMeta, _foreignKeysPasswordArchiveSyncMeta, _indicesPasswordArchiveSyncMeta);
        final TableInfo _existingPasswordArchiveSyncMeta = TableInfo.read(_db, "password_archive_sync_meta");
        if (!_infoPasswordArchiveSyncMeta.equals(_existingPasswordArchiveSyncMeta)) {
          return new ValidationResult(false, "password_archive_sync_meta(raltatix.ru.monica.data.PasswordArchiveSyncMeta).\n"
                  + " Expected:\n" + _infoPasswordArchiveSyncMeta + "\n"
                  + " Found:\n" + _existingPasswordArchiveSyncMeta);
        }
        // password_history_entries expects four columns, one cascading foreign key on entry_id and
        // two indexes that both start with entry_id.
        final HashMap<String, TableInfo.Column> _columnsPasswordHistoryEntries = new HashMap<String, TableInfo.Column>(4);
        _columnsPasswordHistoryEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordHistoryEntries.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordHistoryEntries.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasswordHistoryEntries.put("last_used_at", new TableInfo.Column("last_used_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasswordHistoryEntries = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPasswordHistoryEntries.add(new TableInfo.ForeignKey("password_entries", "CASCADE", "NO ACTION", Arrays.asList("entry_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPasswordHistoryEntries = new HashSet<TableInfo.Index>(2);
        _indicesPasswordHistoryEntries.add(new TableInfo.Index("index_password_history_entries_entry_id", false, Arrays.asList("entry_id"), Arrays.asList("ASC")));
        _indicesPasswordHistoryEntries.add(new TableInfo.Index("index_password_history_entries_entry_id_last_used_at", false, Arrays.asList("entry_id", "last_used_at"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPasswordHistoryEntries = new TableInfo("password_history_entries", _columnsPasswordHistoryEntries, _foreignKeysPasswordHistoryEntries, _indicesPasswordHistoryEntries);
        final TableInfo _existingPasswordHistoryEntries = TableInfo.read(_db, "password_history_entries");
        if (!_infoPasswordHistoryEntries.equals(_existingPasswordHistoryEntries)) {
          return new ValidationResult(false, "password_history_entries(raltatix.ru.monica.data.PasswordHistoryEntry).\n"
                  + " Expected:\n" + _infoPasswordHistoryEntries + "\n"
                  + " Found:\n" + _existingPasswordHistoryEntries);
        }
        // passkeys expects 32 columns, no foreign keys and eight indexes. Of these, only
        // index_passkeys_keepass_scope_credential is unique.
        final HashMap<String, TableInfo.Column> _columnsPasskeys = new HashMap<String, TableInfo.Column>(32);
        _columnsPasskeys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("credential_id", new TableInfo.Column("credential_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("rp_id", new TableInfo.Column("rp_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("rp_name", new TableInfo.Column("rp_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("user_display_name", new TableInfo.Column("user_display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("public_key_algorithm", new TableInfo.Column("public_key_algorithm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("public_key", new TableInfo.Column("public_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("private_key_alias", new TableInfo.Column("private_key_alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("last_used_at", new TableInfo.Column("last_used_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("use_count", new TableInfo.Column("use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("is_discoverable", new TableInfo.Column("is_discoverable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("is_user_verification_required", new TableInfo.Column("is_user_verification_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("transports", new TableInfo.Column("transports", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("aaguid", new TableInfo.Column("aaguid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("sign_count", new TableInfo.Column("sign_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("is_backed_up", new TableInfo.Column("is_backed_up", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("bound_password_id", new TableInfo.Column("bound_password_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("keepass_database_id", new TableInfo.Column("keepass_database_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("keepass_group_path", new TableInfo.Column("keepass_group_path", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("mdbx_database_id", new TableInfo.Column("mdbx_database_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("mdbx_folder_id", new TableInfo.Column("mdbx_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("mivera_vault_id", new TableInfo.Column("mivera_vault_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("mivera_folder_id", new TableInfo.Column("mivera_folder_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("mivera_cipher_id", new TableInfo.Column("mivera_cipher_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("sync_status", new TableInfo.Column("sync_status", "TEXT", true, 0, "'NONE'", TableInfo.CREATED_FROM_ENTITY));
        _columnsPasskeys.put("passkey_mode", new TableInfo.Column("passkey_mode", "TEXT", true, 0, "'LEGACY'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasskeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPasskeys = new HashSet<TableInfo.Index>(8);
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_credential_id", false, Arrays.asList("credential_id"), Arrays.asList("ASC")));
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_rp_id", false, Arrays.asList("rp_id"), Arrays.asList("ASC")));
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_user_name", false, Arrays.asList("user_name"), Arrays.asList("ASC")));
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_mivera_vault_cipher", false, Arrays.asList("mivera_vault_id", "mivera_cipher_id"), Arrays.asList("ASC", "ASC")));
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_mivera_scope_credential", false, Arrays.asList("mivera_vault_id", "mivera_cipher_id", "credential_id"), Arrays.asList("ASC", "ASC", "ASC")));
        // Expected unique over (keepass_database_id, passkey_mode, credential_id), matching the
        // CREATE UNIQUE INDEX statement.
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_keepass_scope_credential", true, Arrays.asList("keepass_database_id", "passkey_mode", "credential_id"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_mdbx_database_id", false, Arrays.asList("mdbx_database_id"), Arrays.asList("ASC")));
        _indicesPasskeys.add(new TableInfo.Index("index_passkeys_mdbx_database_folder", false, Arrays.asList("mdbx_database_id", "mdbx_folder_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPasskeys = new TableInfo("passkeys", _columnsPasskeys, _foreignKeysPasskeys, _indicesPasskeys);
        final TableInfo _existingPasskeys = TableInfo.read(_db, "passkeys");
        if (!_infoPasskeys.equals(_existingPasskeys)) {
          return new ValidationResult(false, "passkeys(raltatix.ru.monica.data.PasskeyEntry).\n"
                  + " Expected:\n" + _infoPasskeys + "\n"
                  + " Found:\n" + _existingPasskeys);
        }
        // mivera_vaults expects 34 columns and three indexes, with account_key the only unique
        // one.
        final HashMap<String, TableInfo.Column> _columnsMiveraVaults = new HashMap<String, TableInfo.Column>(34);
        _columnsMiveraVaults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("canonical_email", new TableInfo.Column("canonical_email", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("account_key", new TableInfo.Column("account_key", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("server_url", new TableInfo.Column("server_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("identity_url", new TableInfo.Column("identity_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("api_url", new TableInfo.Column("api_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("events_url", new TableInfo.Column("events_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("tls_certificate_alias", new TableInfo.Column("tls_certificate_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("tls_ca_certificate_pem", new TableInfo.Column("tls_ca_certificate_pem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("tls_mtls_enabled", new TableInfo.Column("tls_mtls_enabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("tls_client_cert_pkcs12", new TableInfo.Column("tls_client_cert_pkcs12", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("tls_encrypted_client_cert_password", new TableInfo.Column("tls_encrypted_client_cert_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("encrypted_access_token", new TableInfo.Column("encrypted_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("encrypted_refresh_token", new TableInfo.Column("encrypted_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("access_token_expires_at", new TableInfo.Column("access_token_expires_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("encrypted_master_key", new TableInfo.Column("encrypted_master_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("encrypted_enc_key", new TableInfo.Column("encrypted_enc_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("encrypted_mac_key", new TableInfo.Column("encrypted_mac_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("kdf_type", new TableInfo.Column("kdf_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("kdf_iterations", new TableInfo.Column("kdf_iterations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("kdf_memory", new TableInfo.Column("kdf_memory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("kdf_parallelism", new TableInfo.Column("kdf_parallelism", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("last_sync_at", new TableInfo.Column("last_sync_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("last_full_sync_at", new TableInfo.Column("last_full_sync_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("revision_date", new TableInfo.Column("revision_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // is_locked expects the default 1, as sync_enabled does below. is_default and is_connected
        // expect 0.
        _columnsMiveraVaults.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("is_connected", new TableInfo.Column("is_connected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("sync_enabled", new TableInfo.Column("sync_enabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraVaults.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiveraVaults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiveraVaults = new HashSet<TableInfo.Index>(3);
        _indicesMiveraVaults.add(new TableInfo.Index("index_mivera_vaults_account_key", true, Arrays.asList("account_key"), Arrays.asList("ASC")));
        _indicesMiveraVaults.add(new TableInfo.Index("index_mivera_vaults_canonical_email", false, Arrays.asList("canonical_email"), Arrays.asList("ASC")));
        _indicesMiveraVaults.add(new TableInfo.Index("index_mivera_vaults_is_default", false, Arrays.asList("is_default"), Arrays.asList("ASC")));
        final TableInfo _infoMiveraVaults = new TableInfo("mivera_vaults", _columnsMiveraVaults, _foreignKeysMiveraVaults, _indicesMiveraVaults);
        final TableInfo _existingMiveraVaults = TableInfo.read(_db, "mivera_vaults");
        if (!_infoMiveraVaults.equals(_existingMiveraVaults)) {
          return new ValidationResult(false, "mivera_vaults(raltatix.ru.monica.data.mivera.MiveraVault).\n"
                  + " Expected:\n" + _infoMiveraVaults + "\n"
                  + " Found:\n" + _existingMiveraVaults);
        }
        // mivera_folders expects vault_id to reference mivera_vaults, and mivera_folder_id to be
        // unique on its own.
        final HashMap<String, TableInfo.Column> _columnsMiveraFolders = new HashMap<String, TableInfo.Column>(10);
        _columnsMiveraFolders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("vault_id", new TableInfo.Column("vault_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("mivera_folder_id", new TableInfo.Column("mivera_folder_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("encrypted_name", new TableInfo.Column("encrypted_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("revision_date", new TableInfo.Column("revision_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("last_synced_at", new TableInfo.Column("last_synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("is_local_modified", new TableInfo.Column("is_local_modified", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("local_monica_category_id", new TableInfo.Column("local_monica_category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraFolders.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiveraFolders = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are NO ACTION. The first string is the ON DELETE action and the second the
        // ON UPDATE action.
        _foreignKeysMiveraFolders.add(new TableInfo.ForeignKey("mivera_vaults", "NO ACTION", "NO ACTION", Arrays.asList("vault_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMiveraFolders = new HashSet<TableInfo.Index>(2);
        _indicesMiveraFolders.add(new TableInfo.Index("index_mivera_folders_vault_id", false, Arrays.asList("vault_id"), Arrays.asList("ASC")));
        // Unique over mivera_folder_id alone, matching the CREATE UNIQUE INDEX with no vault
        // column.
        _indicesMiveraFolders.add(new TableInfo.Index("index_mivera_folders_mivera_folder_id", true, Arrays.asList("mivera_folder_id"), Arrays.asList("ASC")));
        final TableInfo _infoMiveraFolders = new TableInfo("mivera_folders", _columnsMiveraFolders, _foreignKeysMiveraFolders, _indicesMiveraFolders);
        final TableInfo _existingMiveraFolders = TableInfo.read(_db, "mivera_folders");
        if (!_infoMiveraFolders.equals(_existingMiveraFolders)) {
          return new ValidationResult(false, "mivera_folders(raltatix.ru.monica.data.mivera.MiveraFolder).\n"
                  + " Expected:\n" + _infoMiveraFolders + "\n"
                  + " Found:\n" + _existingMiveraFolders);
        }
        // mivera_sends expects 25 columns, and only is_dirty expects a default.
        final HashMap<String, TableInfo.Column> _columnsMiveraSends = new HashMap<String, TableInfo.Column>(25);
        _columnsMiveraSends.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("vault_id", new TableInfo.Column("vault_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("mivera_send_id", new TableInfo.Column("mivera_send_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("access_id", new TableInfo.Column("access_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("key_base64", new TableInfo.Column("key_base64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("text_content", new TableInfo.Column("text_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("is_text_hidden", new TableInfo.Column("is_text_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("access_count", new TableInfo.Column("access_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("max_access_count", new TableInfo.Column("max_access_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("has_password", new TableInfo.Column("has_password", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("hide_email", new TableInfo.Column("hide_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("revision_date", new TableInfo.Column("revision_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("deletion_date", new TableInfo.Column("deletion_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("share_url", new TableInfo.Column("share_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("last_synced_at", new TableInfo.Column("last_synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSends.put("is_dirty", new TableInfo.Column("is_dirty", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiveraSends = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMiveraSends.add(new TableInfo.ForeignKey("mivera_vaults", "NO ACTION", "NO ACTION", Arrays.asList("vault_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMiveraSends = new HashSet<TableInfo.Index>(4);
        _indicesMiveraSends.add(new TableInfo.Index("index_mivera_sends_vault_id", false, Arrays.asList("vault_id"), Arrays.asList("ASC")));
        _indicesMiveraSends.add(new TableInfo.Index("index_mivera_sends_mivera_send_id", false, Arrays.asList("mivera_send_id"), Arrays.asList("ASC")));
        // The only unique index on mivera_sends is this pair, not mivera_send_id alone.
        _indicesMiveraSends.add(new TableInfo.Index("index_mivera_sends_vault_id_mivera_send_id", true, Arrays.asList("vault_id", "mivera_send_id"), Arrays.asList("ASC", "ASC")));
        _indicesMiveraSends.add(new TableInfo.Index("index_mivera_sends_updated_at", false, Arrays.asList("updated_at"), Arrays.asList("ASC")));
        final TableInfo _infoMiveraSends = new TableInfo("mivera_sends", _columnsMiveraSends, _foreignKeysMiveraSends, _indicesMiveraSends);
        final TableInfo _existingMiveraSends = TableInfo.read(_db, "mivera_sends");
        if (!_infoMiveraSends.equals(_existingMiveraSends)) {
          return new ValidationResult(false, "mivera_sends(raltatix.ru.monica.data.mivera.MiveraSend).\n"
                  + " Expected:\n" + _infoMiveraSends + "\n"
                  + " Found:\n" + _existingMiveraSends);
        }
        // mivera_conflict_backups expects 15 columns, one foreign key on vault_id and four
        // single-column indexes.
        final HashMap<String, TableInfo.Column> _columnsMiveraConflictBackups = new HashMap<String, TableInfo.Column>(15);
        _columnsMiveraConflictBackups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("vault_id", new TableInfo.Column("vault_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("mivera_cipher_id", new TableInfo.Column("mivera_cipher_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("conflict_type", new TableInfo.Column("conflict_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("local_data_json", new TableInfo.Column("local_data_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("server_data_json", new TableInfo.Column("server_data_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("local_revision_date", new TableInfo.Column("local_revision_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("server_revision_date", new TableInfo.Column("server_revision_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("entry_title", new TableInfo.Column("entry_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("is_resolved", new TableInfo.Column("is_resolved", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("resolved_at", new TableInfo.Column("resolved_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraConflictBackups.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiveraConflictBackups = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMiveraConflictBackups.add(new TableInfo.ForeignKey("mivera_vaults", "NO ACTION", "NO ACTION", Arrays.asList("vault_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMiveraConflictBackups = new HashSet<TableInfo.Index>(4);
        _indicesMiveraConflictBackups.add(new TableInfo.Index("index_mivera_conflict_backups_vault_id", false, Arrays.asList("vault_id"), Arrays.asList("ASC")));
        _indicesMiveraConflictBackups.add(new TableInfo.Index("index_mivera_conflict_backups_entry_id", false, Arrays.asList("entry_id"), Arrays.asList("ASC")));
        _indicesMiveraConflictBackups.add(new TableInfo.Index("index_mivera_conflict_backups_conflict_type", false, Arrays.asList("conflict_type"), Arrays.asList("ASC")));
        _indicesMiveraConflictBackups.add(new TableInfo.Index("index_mivera_conflict_backups_created_at", false, Arrays.asList("created_at"), Arrays.asList("ASC")));
        final TableInfo _infoMiveraConflictBackups = new TableInfo("mivera_conflict_backups", _columnsMiveraConflictBackups, _foreignKeysMiveraConflictBackups, _indicesMiveraConflictBackups);
        final TableInfo _existingMiveraConflictBackups = TableInfo.read(_db, "mivera_conflict_backups");
        if (!_infoMiveraConflictBackups.equals(_existingMiveraConflictBackups)) {
          return new ValidationResult(false, "mivera_conflict_backups(raltatix.ru.monica.data.mivera.MiveraConflictBackup).\n"
                  + " Expected:\n" + _infoMiveraConflictBackups + "\n"
                  + " Found:\n" + _existingMiveraConflictBackups);
        }
        // mivera_pending_operations expects 15 columns. item_type, retry_count and max_retries
        // expect defaults.
        final HashMap<String, TableInfo.Column> _columnsMiveraPendingOperations = new HashMap<String, TableInfo.Column>(15);
        _columnsMiveraPendingOperations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("vault_id", new TableInfo.Column("vault_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("mivera_cipher_id", new TableInfo.Column("mivera_cipher_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 0, "'PASSWORD'", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("operation_type", new TableInfo.Column("operation_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("target_type", new TableInfo.Column("target_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("payload_json", new TableInfo.Column("payload_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // max_retries expects the default text "3", written without quotes because it is an
        // integer literal.
        _columnsMiveraPendingOperations.put("max_retries", new TableInfo.Column("max_retries", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("last_attempt_at", new TableInfo.Column("last_attempt_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraPendingOperations.put("completed_at", new TableInfo.Column("completed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiveraPendingOperations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMiveraPendingOperations.add(new TableInfo.ForeignKey("mivera_vaults", "NO ACTION", "NO ACTION", Arrays.asList("vault_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMiveraPendingOperations = new HashSet<TableInfo.Index>(4);
        _indicesMiveraPendingOperations.add(new TableInfo.Index("index_mivera_pending_operations_vault_id", false, Arrays.asList("vault_id"), Arrays.asList("ASC")));
        _indicesMiveraPendingOperations.add(new TableInfo.Index("index_mivera_pending_operations_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesMiveraPendingOperations.add(new TableInfo.Index("index_mivera_pending_operations_created_at", false, Arrays.asList("created_at"), Arrays.asList("ASC")));
        _indicesMiveraPendingOperations.add(new TableInfo.Index("index_mivera_pending_operations_item_type", false, Arrays.asList("item_type"), Arrays.asList("ASC")));
        final TableInfo _infoMiveraPendingOperations = new TableInfo("mivera_pending_operations", _columnsMiveraPendingOperations, _foreignKeysMiveraPendingOperations, _indicesMiveraPendingOperations);
        final TableInfo _existingMiveraPendingOperations = TableInfo.read(_db, "mivera_pending_operations");
        if (!_infoMiveraPendingOperations.equals(_existingMiveraPendingOperations)) {
          return new ValidationResult(false, "mivera_pending_operations(raltatix.ru.monica.data.mivera.MiveraPendingOperation).\n"
                  + " Expected:\n" + _infoMiveraPendingOperations + "\n"
                  + " Found:\n" + _existingMiveraPendingOperations);
        }
        // mivera_sync_raw_entry_records expects 11 columns, and success expects the default 1. The
        // three-column index expects ascending order on each column.
        final HashMap<String, TableInfo.Column> _columnsMiveraSyncRawEntryRecords = new HashMap<String, TableInfo.Column>(11);
        _columnsMiveraSyncRawEntryRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("vault_id", new TableInfo.Column("vault_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("mivera_cipher_id", new TableInfo.Column("mivera_cipher_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("endpoint", new TableInfo.Column("endpoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("payload_cipher_text", new TableInfo.Column("payload_cipher_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("payload_digest", new TableInfo.Column("payload_digest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("payload_source", new TableInfo.Column("payload_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("response_code", new TableInfo.Column("response_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("success", new TableInfo.Column("success", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsMiveraSyncRawEntryRecords.put("captured_at", new TableInfo.Column("captured_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiveraSyncRawEntryRecords = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMiveraSyncRawEntryRecords.add(new TableInfo.ForeignKey("mivera_vaults", "NO ACTION", "NO ACTION", Arrays.asList("vault_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMiveraSyncRawEntryRecords = new HashSet<TableInfo.Index>(2);
        _indicesMiveraSyncRawEntryRecords.add(new TableInfo.Index("index_mivera_sync_raw_entry_records_vault_id_mivera_cipher_id_captured_at", false, Arrays.asList("vault_id", "mivera_cipher_id", "captured_at"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesMiveraSyncRawEntryRecords.add(new TableInfo.Index("index_mivera_sync_raw_entry_records_captured_at", false, Arrays.asList("captured_at"), Arrays.asList("ASC")));
        final TableInfo _infoMiveraSyncRawEntryRecords = new TableInfo("mivera_sync_raw_entry_records", _columnsMiveraSyncRawEntryRecords, _foreignKeysMiveraSyncRawEntryRecords, _indicesMiveraSyncRawEntryRecords);
        final TableInfo _existingMiveraSyncRawEntryRecords = TableInfo.read(_db, "mivera_sync_raw_entry_records");
        if (!_infoMiveraSyncRawEntryRecords.equals(_existingMiveraSyncRawEntryRecords)) {
          return new ValidationResult(false, "mivera_sync_raw_entry_records(raltatix.ru.monica.data.mivera.MiveraSyncRawEntryRecord).\n"
                  + " Expected:\n" + _infoMiveraSyncRawEntryRecords + "\n"
                  + " Found:\n" + _existingMiveraSyncRawEntryRecords);
        }
        // attachments expects 18 columns. parent_password_id cascades from password_entries, and
        // is_deleted expects no default.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(18);
        _columnsAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("parent_password_id", new TableInfo.Column("parent_password_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("size_bytes", new TableInfo.Column("size_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("sha256_hex", new TableInfo.Column("sha256_hex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("wrapped_cek", new TableInfo.Column("wrapped_cek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("mivera_attachment_id", new TableInfo.Column("mivera_attachment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("mivera_url", new TableInfo.Column("mivera_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("mivera_file_key_enc", new TableInfo.Column("mivera_file_key_enc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("keepass_binary_ref", new TableInfo.Column("keepass_binary_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("download_state", new TableInfo.Column("download_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(1);
        // parent_password_id is the child column and password_entries.id the parent, with cascade
        // on delete.
        _foreignKeysAttachments.add(new TableInfo.ForeignKey("password_entries", "CASCADE", "NO ACTION", Arrays.asList("parent_password_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(4);
        _indicesAttachments.add(new TableInfo.Index("index_attachments_parent", false, Arrays.asList("parent_password_id"), Arrays.asList("ASC")));
        _indicesAttachments.add(new TableInfo.Index("index_attachments_source", false, Arrays.asList("source"), Arrays.asList("ASC")));
        _indicesAttachments.add(new TableInfo.Index("index_attachments_bw_id", false, Arrays.asList("mivera_attachment_id"), Arrays.asList("ASC")));
        _indicesAttachments.add(new TableInfo.Index("index_attachments_kp_ref", false, Arrays.asList("keepass_binary_ref"), Arrays.asList("ASC")));
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(_db, "attachments");
        if (!_infoAttachments.equals(_existingAttachments)) {
          return new ValidationResult(false, "attachments(raltatix.ru.monica.attachments.model.Attachment).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _existingAttachments);
        }
        // local_mdbx_databases expects 27 columns, no defaults, no foreign keys and three indexes.
        final HashMap<String, TableInfo.Column> _columnsLocalMdbxDatabases = new HashMap<String, TableInfo.Column>(27);
        _columnsLocalMdbxDatabases.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("storage_location", new TableInfo.Column("storage_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("source_type", new TableInfo.Column("source_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("source_id", new TableInfo.Column("source_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("engine_type", new TableInfo.Column("engine_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("tiga_mode", new TableInfo.Column("tiga_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("encrypted_password", new TableInfo.Column("encrypted_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("unlock_method", new TableInfo.Column("unlock_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("kdf_profile", new TableInfo.Column("kdf_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("key_file_name", new TableInfo.Column("key_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("key_file_uri", new TableInfo.Column("key_file_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("key_file_fingerprint", new TableInfo.Column("key_file_fingerprint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("last_accessed_at", new TableInfo.Column("last_accessed_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("last_synced_at", new TableInfo.Column("last_synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("project_count", new TableInfo.Column("project_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("working_copy_path", new TableInfo.Column("working_copy_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("cache_copy_path", new TableInfo.Column("cache_copy_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("external_tree_uri", new TableInfo.Column("external_tree_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("is_offline_available", new TableInfo.Column("is_offline_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("last_sync_status", new TableInfo.Column("last_sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMdbxDatabases.put("last_sync_error", new TableInfo.Column("last_sync_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMdbxDatabases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalMdbxDatabases = new HashSet<TableInfo.Index>(3);
        _indicesLocalMdbxDatabases.add(new TableInfo.Index("index_local_mdbx_databases_storage_location", false, Arrays.asList("storage_location"), Arrays.asList("ASC")));
        _indicesLocalMdbxDatabases.add(new TableInfo.Index("index_local_mdbx_databases_source_type", false, Arrays.asList("source_type"), Arrays.asList("ASC")));
        _indicesLocalMdbxDatabases.add(new TableInfo.Index("index_local_mdbx_databases_source_id", false, Arrays.asList("source_id"), Arrays.asList("ASC")));
        final TableInfo _infoLocalMdbxDatabases = new TableInfo("local_mdbx_databases", _columnsLocalMdbxDatabases, _foreignKeysLocalMdbxDatabases, _indicesLocalMdbxDatabases);
        final TableInfo _existingLocalMdbxDatabases = TableInfo.read(_db, "local_mdbx_databases");
        if (!_infoLocalMdbxDatabases.equals(_existingLocalMdbxDatabases)) {
          return new ValidationResult(false, "local_mdbx_databases(raltatix.ru.monica.data.LocalMdbxDatabase).\n"
                  + " Expected:\n" + _infoLocalMdbxDatabases + "\n"
                  + " Found:\n" + _existingLocalMdbxDatabases);
        }
        // mdbx_remote_sources expects nine columns and a single index on display_name.
        final HashMap<String, TableInfo.Column> _columnsMdbxRemoteSources = new HashMap<String, TableInfo.Column>(9);
        _columnsMdbxRemoteSources.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("remote_path", new TableInfo.Column("remote_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("remote_parent_path", new TableInfo.Column("remote_parent_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("username_encrypted", new TableInfo.Column("username_encrypted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("password_encrypted", new TableInfo.Column("password_encrypted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxRemoteSources.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMdbxRemoteSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMdbxRemoteSources = new HashSet<TableInfo.Index>(1);
        _indicesMdbxRemoteSources.add(new TableInfo.Index("index_mdbx_remote_sources_display_name", false, Arrays.asList("display_name"), Arrays.asList("ASC")));
        final TableInfo _infoMdbxRemoteSources = new TableInfo("mdbx_remote_sources", _columnsMdbxRemoteSources, _foreignKeysMdbxRemoteSources, _indicesMdbxRemoteSources);
        final TableInfo _existingMdbxRemoteSources = TableInfo.read(_db, "mdbx_remote_sources");
        if (!_infoMdbxRemoteSources.equals(_existingMdbxRemoteSources)) {
          return new ValidationResult(false, "mdbx_remote_sources(raltatix.ru.monica.data.MdbxRemoteSource).\n"
                  + " Expected:\n" + _infoMdbxRemoteSources + "\n"
                  + " Found:\n" + _existingMdbxRemoteSources);
        }
        // mdbx_sync_states expects three columns with database_id as the primary key, and no
        // foreign keys.
        final HashMap<String, TableInfo.Column> _columnsMdbxSyncStates = new HashMap<String, TableInfo.Column>(3);
        _columnsMdbxSyncStates.put("database_id", new TableInfo.Column("database_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxSyncStates.put("state_json", new TableInfo.Column("state_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMdbxSyncStates.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMdbxSyncStates = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected. Indexes that SQLite builds itself for a primary key are not
        // counted when the file's table is read.
        final HashSet<TableInfo.Index> _indicesMdbxSyncStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMdbxSyncStates = new TableInfo("mdbx_sync_states", _columnsMdbxSyncStates, _foreignKeysMdbxSyncStates, _indicesMdbxSyncStates);
        final TableInfo _existingMdbxSyncStates = TableInfo.read(_db, "mdbx_sync_states");
        if (!_infoMdbxSyncStates.equals(_existingMdbxSyncStates)) {
          return new ValidationResult(false, "mdbx_sync_states(raltatix.ru.monica.data.MdbxSyncStateEntity).\n"
                  + " Expected:\n" + _infoMdbxSyncStates + "\n"
                  + " Found:\n" + _existingMdbxSyncStates);
        }
        // keepass_pending_changes expects 24 columns, one cascading foreign key and nine indexes,
        // of which one is unique.
        final HashMap<String, TableInfo.Column> _columnsKeepassPendingChanges = new HashMap<String, TableInfo.Column>(24);
        _columnsKeepassPendingChanges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("database_id", new TableInfo.Column("database_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("change_id", new TableInfo.Column("change_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("entry_uuid", new TableInfo.Column("entry_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("base_fingerprint", new TableInfo.Column("base_fingerprint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("base_group_path", new TableInfo.Column("base_group_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("base_group_uuid", new TableInfo.Column("base_group_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("base_remote_version_token", new TableInfo.Column("base_remote_version_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("base_remote_etag", new TableInfo.Column("base_remote_etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("base_remote_last_modified", new TableInfo.Column("base_remote_last_modified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("base_hash", new TableInfo.Column("base_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("working_hash_at_change", new TableInfo.Column("working_hash_at_change", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("payload_json", new TableInfo.Column("payload_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("status", new TableInfo.Column("status", "TEXT", true, 0, "'PENDING'", TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("max_retries", new TableInfo.Column("max_retries", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("next_attempt_at", new TableInfo.Column("next_attempt_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("last_attempt_at", new TableInfo.Column("last_attempt_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepassPendingChanges.put("completed_at", new TableInfo.Column("completed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeepassPendingChanges = new HashSet<TableInfo.ForeignKey>(1);
        // database_id is expected to cascade on delete from local_keepass_databases.id.
        _foreignKeysKeepassPendingChanges.add(new TableInfo.ForeignKey("local_keepass_databases", "CASCADE", "NO ACTION", Arrays.asList("database_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesKeepassPendingChanges = new HashSet<TableInfo.Index>(9);
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_database_id", false, Arrays.asList("database_id"), Arrays.asList("ASC")));
        // change_id alone is expected to be unique, matching the CREATE UNIQUE INDEX statement.
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_change_id", true, Arrays.asList("change_id"), Arrays.asList("ASC")));
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_operation", false, Arrays.asList("operation"), Arrays.asList("ASC")));
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_entry_uuid", false, Arrays.asList("entry_uuid"), Arrays.asList("ASC")));
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_database_id_status_next_attempt_at", false, Arrays.asList("database_id", "status", "next_attempt_at"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_database_id_entry_uuid_status", false, Arrays.asList("database_id", "entry_uuid", "status"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_base_remote_etag", false, Arrays.asList("base_remote_etag"), Arrays.asList("ASC")));
        _indicesKeepassPendingChanges.add(new TableInfo.Index("index_keepass_pending_changes_base_hash", false, Arrays.asList("base_hash"), Arrays.asList("ASC")));
        final TableInfo _infoKeepassPendingChanges = new TableInfo("keepass_pending_changes", _columnsKeepassPendingChanges, _foreignKeysKeepassPendingChanges, _indicesKeepassPendingChanges);
        final TableInfo _existingKeepassPendingChanges = TableInfo.read(_db, "keepass_pending_changes");
        if (!_infoKeepassPendingChanges.equals(_existingKeepassPendingChanges)) {
          return new ValidationResult(false, "keepass_pending_changes(raltatix.ru.monica.keepass.KeePassPendingChange).\n"
                  + " Expected:\n" + _infoKeepassPendingChanges + "\n"
                  + " Found:\n" + _existingKeepassPendingChanges);
        }
        // Reached only when all 24 tables matched.
        return new ValidationResult(true, null);
      }
    }, "1a3cf060c1b8e7ad4cb88bfaa4fd6814", "56f4aded47d02dab1ba3bcb1ba2d9bba");
    // Builds the open-helper configuration from config's context and file name. The RoomOpenHelper
    // is set as its callback, so the delegate above runs on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // config.sqliteOpenHelperFactory decides which SQLite implementation handles the file. This
    // method only creates the helper and returns it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The first call builds MiveraSendDaoImpl under the shared lock. Nothing in this class clears
  // the field later, so the instance lasts as long as this database object.
  @Override
  public MiveraSendDao miveraSendDao() {
    if (miveraSendDao != null) {
      return miveraSendDao;
    } else {
      synchronized(this) {
        if(miveraSendDao == null) {
          miveraSendDao = new MiveraSendDaoImpl(this);
        }
        return miveraSendDao;
      }
    }
  }

  // Built once as MiveraSyncRawEntryRecordDaoImpl. The converter map takes its list for
  // MiveraSyncRawEntryRecordDao from that same class.
  @Override
  public MiveraSyncRawEntryRecordDao miveraSyncRawEntryRecordDao() {
    if (miveraSyncRawEntryRecordDao != null) {
      return miveraSyncRawEntryRecordDao;
    } else {
      synchronized(this) {
        if(miveraSyncRawEntryRecordDao == null) {
          miveraSyncRawEntryRecordDao = new MiveraSyncRawEntryRecordDaoImpl(this);
        }
        return miveraSyncRawEntryRecordDao;
      }
    }
  }

  // Returns a new empty list, so no auto migrations are declared and the specs argument is not
  // read. Upgrades from older schema versions therefore depend on migrations given to the builder,
  // or on a destructive reset.
  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the same MiveraConflictBackupDaoImpl on every call after the first call that succeeds.
  @Override
  public MiveraConflictBackupDao miveraConflictBackupDao() {
    if (miveraConflictBackupDao != null) {
      return miveraConflictBackupDao;
    } else {
      synchronized(this) {
        if(miveraConflictBackupDao == null) {
          miveraConflictBackupDao = new MiveraConflictBackupDaoImpl(this);
        }
        return miveraConflictBackupDao;
      }
    }
  }

  // Named keepassPendingChangeDao, but the return type is PendingChangeDao and the object built is
  // a PendingChangeDaoImpl from the keepass package.
  @Override
  public PendingChangeDao keepassPendingChangeDao() {
    if (keepassPendingChangeDao != null) {
      return keepassPendingChangeDao;
    } else {
      synchronized(this) {
        if(keepassPendingChangeDao == null) {
          keepassPendingChangeDao = new PendingChangeDaoImpl(this);
        }
        return keepassPendingChangeDao;
      }
    }
  }

  // Builds MiveraFolderDaoImpl once. Two threads racing here both leave with the same object,
  // because of the re-check inside the lock.
  @Override
  public MiveraFolderDao miveraFolderDao() {
    if (miveraFolderDao != null) {
      return miveraFolderDao;
    } else {
      synchronized(this) {
        if(miveraFolderDao == null) {
          miveraFolderDao = new MiveraFolderDaoImpl(this);
        }
        return miveraFolderDao;
      }
    }
  }

  // Passes this database to CategoryDaoImpl on first use and returns the stored object afterwards.
  @Override
  public CategoryDao categoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  // The return type is the PasswordArchiveSyncMetaStore interface, and the object built is a
  // PasswordArchiveSyncMetaDao.
  @Override
  public PasswordArchiveSyncMetaStore passwordArchiveSyncMetaDao() {
    if (passwordArchiveSyncMetaDao != null) {
      return passwordArchiveSyncMetaDao;
    } else {
      synchronized(this) {
        if(passwordArchiveSyncMetaDao == null) {
          passwordArchiveSyncMetaDao = new PasswordArchiveSyncMetaDao(this);
        }
        return passwordArchiveSyncMetaDao;
      }
    }
  }

  // AttachmentDaoImpl is built once and kept for the life of this object.
  @Override
  public AttachmentDao attachmentDao() {
    if (attachmentDao != null) {
      return attachmentDao;
    } else {
      synchronized(this) {
        if(attachmentDao == null) {
          attachmentDao = new AttachmentDaoImpl(this);
        }
        return attachmentDao;
      }
    }
  }

  // Returns an empty set, so no AutoMigrationSpec classes are required, in line with the empty
  // auto-migration list.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Builds a KeePassRemoteSourceDao for the KeePassRemoteSourceStore return type.
  @Override
  public KeePassRemoteSourceStore keepassRemoteSourceDao() {
    if (keepassRemoteSourceDao != null) {
      return keepassRemoteSourceDao;
    } else {
      synchronized(this) {
        if(keepassRemoteSourceDao == null) {
          keepassRemoteSourceDao = new KeePassRemoteSourceDao(this);
        }
        return keepassRemoteSourceDao;
      }
    }
  }

  // Maps each DAO type a getter returns to the converter classes listed by getRequiredConverters
  // on the class that getter builds. Room uses this map to check that every converter a DAO needs
  // was given to the builder. Changing the class a getter builds therefore means changing its line
  // here as well.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VaultRepository.class, VaultRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncDao.class, SyncDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    // Keys are the getter return types and values come from the built classes. ChangeSetDao pairs
    // with OperationLogDao here, as it does in operationLogDao().
    _typeConvertersMap.put(ChangeSetDao.class, OperationLogDao.getRequiredConverters());
    _typeConvertersMap.put(LocalKeePassDatabaseDao.class, LocalKeePassDatabaseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KeePassRemoteSourceStore.class, KeePassRemoteSourceDao.getRequiredConverters());
    _typeConvertersMap.put(KeepassRemoteSyncStateDao.class, KeepassRemoteSyncStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PasswordPageAggregateStackDao.class, PasswordPageAggregateStackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DatabaseDao.class, DatabaseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KeepassGroupSyncConfigDao.class, KeepassGroupSyncConfigDaoImpl.getRequiredConverters());
    // SyncStateDao pairs with SyncStateDao2, the class that mdbxSyncStateDao() builds.
    _typeConvertersMap.put(SyncStateDao.class, SyncStateDao2.getRequiredConverters());
    _typeConvertersMap.put(FieldRepository.class, FieldRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(RemoteSourceDao.class, RemoteSourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PasswordHistoryDao.class, PasswordHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PasskeyDao.class, PasskeyDaoImpl.getRequiredConverters());
    // PasswordArchiveSyncMetaStore pairs with PasswordArchiveSyncMetaDao, matching
    // passwordArchiveSyncMetaDao().
    _typeConvertersMap.put(PasswordArchiveSyncMetaStore.class, PasswordArchiveSyncMetaDao.getRequiredConverters());
    _typeConvertersMap.put(DatabaseRepository.class, DatabaseRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(MiveraSendDao.class, MiveraSendDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MiveraConflictBackupDao.class, MiveraConflictBackupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MiveraPendingOperationDao.class, MiveraPendingOperationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MiveraSyncRawEntryRecordDao.class, MiveraSyncRawEntryRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MiveraFolderDao.class, MiveraFolderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PendingChangeDao.class, PendingChangeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PasswordRepository.class, PasswordRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Builds KeepassRemoteSyncStateDaoImpl with this database on the first call.
  @Override
  public KeepassRemoteSyncStateDao keepassRemoteSyncStateDao() {
    if (keepassRemoteSyncStateDao != null) {
      return keepassRemoteSyncStateDao;
    } else {
      synchronized(this) {
        if(keepassRemoteSyncStateDao == null) {
          keepassRemoteSyncStateDao = new KeepassRemoteSyncStateDaoImpl(this);
        }
        return keepassRemoteSyncStateDao;
      }
    }
  }

  // Builds LocalKeePassDatabaseDaoImpl on the first call. Later calls return it through the
  // unlocked fast path.
  @Override
  public LocalKeePassDatabaseDao localKeePassDatabaseDao() {
    if (localKeePassDatabaseDao != null) {
      return localKeePassDatabaseDao;
    } else {
      synchronized(this) {
        if(localKeePassDatabaseDao == null) {
          localKeePassDatabaseDao = new LocalKeePassDatabaseDaoImpl(this);
        }
        return localKeePassDatabaseDao;
      }
    }
  }

  // Builds KeepassGroupSyncConfigDaoImpl on the first call and keeps it in its volatile field.
  @Override
  public KeepassGroupSyncConfigDao keepassGroupSyncConfigDao() {
    if (keepassGroupSyncConfigDao != null) {
      return keepassGroupSyncConfigDao;
    } else {
      synchronized(this) {
        if(keepassGroupSyncConfigDao == null) {
          keepassGroupSyncConfigDao = new KeepassGroupSyncConfigDaoImpl(this);
        }
        return keepassGroupSyncConfigDao;
      }
    }
  }

  // customFieldDao() returns a FieldRepository built as FieldRepositoryImpl. The getter name
  // differs from both the type and the class.
  @Override
  public FieldRepository customFieldDao() {
    if (customFieldDao != null) {
      return customFieldDao;
    } else {
      synchronized(this) {
        if(customFieldDao == null) {
          customFieldDao = new FieldRepositoryImpl(this);
        }
        return customFieldDao;
      }
    }
  }

  // Builds PasswordPageAggregateStackDaoImpl on the first call.
  @Override
  public PasswordPageAggregateStackDao passwordPageAggregateStackDao() {
    if (passwordPageAggregateStackDao != null) {
      return passwordPageAggregateStackDao;
    } else {
      synchronized(this) {
        if(passwordPageAggregateStackDao == null) {
          passwordPageAggregateStackDao = new PasswordPageAggregateStackDaoImpl(this);
        }
        return passwordPageAggregateStackDao;
      }
    }
  }

  // Builds an OperationLogDao for the ChangeSetDao return type.
  @Override
  public ChangeSetDao operationLogDao() {
    if (operationLogDao != null) {
      return operationLogDao;
    } else {
      synchronized(this) {
        if(operationLogDao == null) {
          operationLogDao = new OperationLogDao(this);
        }
        return operationLogDao;
      }
    }
  }

  // Builds a DatabaseRepositoryImpl for the mivera DatabaseRepository type under the name
  // miveraVaultDao.
  @Override
  public DatabaseRepository miveraVaultDao() {
    if (miveraVaultDao != null) {
      return miveraVaultDao;
    } else {
      synchronized(this) {
        if(miveraVaultDao == null) {
          miveraVaultDao = new DatabaseRepositoryImpl(this);
        }
        return miveraVaultDao;
      }
    }
  }

  // Builds PasswordHistoryDaoImpl on the first call.
  @Override
  public PasswordHistoryDao passwordHistoryDao() {
    if (passwordHistoryDao != null) {
      return passwordHistoryDao;
    } else {
      synchronized(this) {
        if(passwordHistoryDao == null) {
          passwordHistoryDao = new PasswordHistoryDaoImpl(this);
        }
        return passwordHistoryDao;
      }
    }
  }

  // passwordEntryDao() returns a VaultRepository built as VaultRepositoryImpl.
  @Override
  public VaultRepository passwordEntryDao() {
    if (passwordEntryDao != null) {
      return passwordEntryDao;
    } else {
      synchronized(this) {
        if(passwordEntryDao == null) {
          passwordEntryDao = new VaultRepositoryImpl(this);
        }
        return passwordEntryDao;
      }
    }
  }

  // Builds PasskeyDaoImpl on the first call.
  @Override
  public PasskeyDao passkeyDao() {
    if (passkeyDao != null) {
      return passkeyDao;
    } else {
      synchronized(this) {
        if(passkeyDao == null) {
          passkeyDao = new PasskeyDaoImpl(this);
        }
        return passkeyDao;
      }
    }
  }

  // The three MDBX tables' DAOs, built lazily like the others. mdbxDatabaseDao() is the same
  // DAO as databaseDao().
  @Override
  public DatabaseDao databaseDao() {
    if (databaseDao != null) {
      return databaseDao;
    } else {
      synchronized(this) {
        if(databaseDao == null) {
          // Only one DatabaseDaoImpl is ever stored, whichever of databaseDao() and
          // mdbxDatabaseDao() runs first.
          databaseDao = new DatabaseDaoImpl(this);
        }
        return databaseDao;
      }
    }
  }

  @Override
  public DatabaseDao mdbxDatabaseDao() {
    // Delegates instead of keeping a field of its own, so it shares databaseDao's lock and object.
    // Its converters come from the DatabaseDao entry.
    return databaseDao();
  }

  // Builds RemoteSourceDaoImpl once for the RemoteSourceDao type.
  @Override
  public RemoteSourceDao mdbxRemoteSourceDao() {
    if (mdbxRemoteSourceDao != null) {
      return mdbxRemoteSourceDao;
    } else {
      synchronized(this) {
        if(mdbxRemoteSourceDao == null) {
          mdbxRemoteSourceDao = new RemoteSourceDaoImpl(this);
        }
        return mdbxRemoteSourceDao;
      }
    }
  }

  // Builds SyncStateDao2 once. The field and the converter map use the same pair.
  @Override
  public SyncStateDao mdbxSyncStateDao() {
    if (mdbxSyncStateDao != null) {
      return mdbxSyncStateDao;
    } else {
      synchronized(this) {
        if(mdbxSyncStateDao == null) {
          mdbxSyncStateDao = new SyncStateDao2(this);
        }
        return mdbxSyncStateDao;
      }
    }
  }

  // Empties every table in one transaction. Foreign keys are checked only at commit, so the
  // order of the deletes does not matter.
  @Override
  public void clearAllTables() {
    // Room throws here when this runs on the main thread, unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    // Gets the writable handle before the try. If opening fails, no transaction has started and
    // the finally block does not run.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all the deletes, so they commit together. If any of them throws,
      // endTransaction below rolls every delete back.
      super.beginTransaction();
      // SQLite turns defer_foreign_keys off again at each COMMIT or ROLLBACK, so the setting only
      // affects this transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // While foreign keys are on, emptying password_entries first also removes custom fields,
      // history, archive metadata and attachments through their ON DELETE CASCADE keys. Their own
      // DELETE statements below then find nothing left.
      _db.execSQL("DELETE FROM `password_entries`");
      _db.execSQL("DELETE FROM `secure_items`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `operation_logs`");
      // local_keepass_databases cascades to its sync states and pending changes in the same way.
      _db.execSQL("DELETE FROM `local_keepass_databases`");
      _db.execSQL("DELETE FROM `keepass_remote_sources`");
      _db.execSQL("DELETE FROM `keepass_remote_sync_states`");
      _db.execSQL("DELETE FROM `keepass_group_sync_configs`");
      _db.execSQL("DELETE FROM `custom_fields`");
      _db.execSQL("DELETE FROM `password_page_aggregate_stack_entries`");
      _db.execSQL("DELETE FROM `password_archive_sync_meta`");
      _db.execSQL("DELETE FROM `password_history_entries`");
      _db.execSQL("DELETE FROM `passkeys`");
      // mivera_vaults is emptied before its child tables. Their NO ACTION keys would fail this
      // statement at once, but with the checks deferred they wait for commit, when the child rows
      // are gone as well.
      _db.execSQL("DELETE FROM `mivera_vaults`");
      _db.execSQL("DELETE FROM `mivera_folders`");
      _db.execSQL("DELETE FROM `mivera_sends`");
      _db.execSQL("DELETE FROM `mivera_conflict_backups`");
      _db.execSQL("DELETE FROM `mivera_pending_operations`");
      _db.execSQL("DELETE FROM `mivera_sync_raw_entry_records`");
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `local_mdbx_databases`");
      _db.execSQL("DELETE FROM `mdbx_remote_sources`");
      // A DELETE with no WHERE keeps the sqlite_sequence counters of AUTOINCREMENT tables, so ids
      // inserted after a clear continue from the old maximum. Tables keyed by their own column,
      // such as mdbx_sync_states, keep no counter.
      _db.execSQL("DELETE FROM `mdbx_sync_states`");
      _db.execSQL("DELETE FROM `keepass_pending_changes`");
      // Marks the transaction for commit. The deferred foreign key check runs when endTransaction
      // commits.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. It also runs after a DELETE has thrown, and the checkpoint and
      // VACUUM below still run before that exception reaches the caller.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. It runs only when no outer transaction is still open,
      // which is not the case when clearAllTables was called inside one. When it runs, it rebuilds
      // the file without the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
