/*
 * Implements the Room database for Steam accounts, their security events, library and achievement
 * caches, and an outbox table. createOpenHelper builds a RoomOpenHelper whose delegate creates the
 * five tables, drops them on destructive migration, turns on foreign keys when a connection opens,
 * and checks the live schema against expected TableInfo descriptions. The four DAO getters each
 * lazily build one shared instance under the monitor of this database, and the invalidation
 * tracker watches the same five tables. clearAllTables empties every table in one transaction,
 * then checkpoints and vacuums the file.
 */
package raltatix.ru.monica.steam.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.account.AccountDao;
import app.account.SecurityEventDao;
import app.account.SecurityEventDaoImpl;
import app.account.SteamAccountDao;
import app.account.SteamCacheDao;
import app.account.SteamCacheDaoImpl;
import steam.outbox.OutboxDao;
import steam.outbox.OutboxDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class SteamDatabase_Impl extends SteamDatabase {
    // Each DAO field starts null and is set once by its getter; volatile lets the unlocked first
    // read in the getter see a fully built instance published by another thread.
    private volatile AccountDao accountDao;

    private volatile SecurityEventDao securityEventDao;

    private volatile SteamCacheDao steamCacheDao;

    private volatile OutboxDao outboxDao;

    // Wraps the delegate below in a RoomOpenHelper, then hands it with config.context and
    // config.name to config.sqliteOpenHelperFactory; the factory's helper is returned as is.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 7; the two hashes identify the expected schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            // Runs the CREATE statements for all five tables and their indices; IF NOT EXISTS
            // makes a repeated run leave existing tables untouched.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The DEFAULT clauses for tagsJson, note and pinned must match the default strings
                // given in onValidateSchema, or validation reports a mismatch; AUTOINCREMENT keeps
                // deleted id values from being reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `steam_accounts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `steam_id` TEXT NOT NULL, `accountName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `sharedSecret` TEXT NOT NULL, `identitySecret` TEXT, `revocationCode` TEXT, `tokenGid` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `steamLoginSecure` TEXT, `rawSteamGuardJson` TEXT NOT NULL, `selected` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `groupName` TEXT, `tagsJson` TEXT NOT NULL DEFAULT '[]', `accentArgb` INTEGER, `note` TEXT NOT NULL DEFAULT '', `pinned` INTEGER NOT NULL DEFAULT 0, `lastHealthCheckAt` INTEGER, `countryCode` TEXT)");
                // Unique index: the table holds at most one account per steam_id.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_steam_accounts_steam_id` ON `steam_accounts` (`steam_id`)");
                // accountId is nullable, so an event may exist without an account; ON DELETE
                // CASCADE removes an account's events only while foreign keys are enabled, which
                // onOpen does for each connection.
                db.execSQL("CREATE TABLE IF NOT EXISTS `steam_security_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER, `type` TEXT NOT NULL, `severity` TEXT NOT NULL, `summary` TEXT NOT NULL, `detail` TEXT, `occurredAt` INTEGER NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `steam_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_steam_security_events_accountId` ON `steam_security_events` (`accountId`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_steam_security_events_occurredAt` ON `steam_security_events` (`occurredAt`)");
                // Primary key accountId allows one library payload per account, removed together
                // with its account by the cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `steam_library_cache` (`accountId` INTEGER NOT NULL, `payload` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`accountId`), FOREIGN KEY(`accountId`) REFERENCES `steam_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Composite key (accountId, appId): one achievements payload per app per account.
                db.execSQL("CREATE TABLE IF NOT EXISTS `steam_achievements_cache` (`accountId` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `payload` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `appId`), FOREIGN KEY(`accountId`) REFERENCES `steam_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Outbox rows have a TEXT id and no foreign key, so deleting an account does not
                // remove its outbox rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `steam_outbox` (`id` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `account_steam_id` TEXT NOT NULL, `operation` TEXT NOT NULL, `dedupe_key` TEXT NOT NULL, `payload` TEXT NOT NULL, `status` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `next_attempt_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`id`))");
                // Column order matters: a lookup by account_id, by account_id and status, or by
                // both plus a range on next_attempt_at can use this index, but a filter on status
                // alone cannot.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_steam_outbox_account_id_status_next_attempt_at` ON `steam_outbox` (`account_id`, `status`, `next_attempt_at`)");
                // A second row with an already stored dedupe_key violates this unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_steam_outbox_dedupe_key` ON `steam_outbox` (`dedupe_key`)");
                // Stores the identity hash that is also passed to RoomOpenHelper, so a later open
                // can compare the stored hash with the expected one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'adbaf5e326ac2c6b80efa3acff01d4b3')");
            }

            // Used for a destructive migration: drops every table, then notifies each registered
            // callback.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `steam_accounts`");
                db.execSQL("DROP TABLE IF EXISTS `steam_security_events`");
                db.execSQL("DROP TABLE IF EXISTS `steam_library_cache`");
                db.execSQL("DROP TABLE IF EXISTS `steam_achievements_cache`");
                db.execSQL("DROP TABLE IF EXISTS `steam_outbox`");
                // mCallbacks can be null, so it is read once into a local and checked before
                // looping.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Only notifies callbacks; the tables themselves are created in createAllTables.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection in mDatabase before the tracker and callbacks below run.
                mDatabase = db;
                // SQLite keeps foreign-key enforcement per connection and off by default, so
                // without this the CASCADE clauses in the schema would never fire.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection before any callback gets the
                // database.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migration steps run; no table in this schema is
                // an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table's expected layout with TableInfo.read of the live database in a
            // fixed order (accounts, security events, library cache, achievements cache, outbox)
            // and returns at the first mismatch with both layouts in the message; the result is
            // valid only after all five match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity 24 equals the column count of steam_accounts in the CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsSteamAccounts = new HashMap<String, TableInfo.Column>(24);
                // The fourth argument is the column's position in the primary key, and 0 for
                // non-key columns; id is the single key column, so it gets 1.
                _columnsSteamAccounts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSteamAccounts.put("steam_id", new TableInfo.Column("steam_id", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("sharedSecret", new TableInfo.Column("sharedSecret", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("identitySecret", new TableInfo.Column("identitySecret", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("revocationCode", new TableInfo.Column("revocationCode", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("tokenGid", new TableInfo.Column("tokenGid", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("steamLoginSecure", new TableInfo.Column("steamLoginSecure", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("rawSteamGuardJson", new TableInfo.Column("rawSteamGuardJson", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
                // The expected default is the SQL text with its quotes, '[]', matching the DEFAULT
                // clause in createAllTables.
                _columnsSteamAccounts.put("tagsJson", new TableInfo.Column("tagsJson", "TEXT", true, 0, "'[]'", 1));
                _columnsSteamAccounts.put("accentArgb", new TableInfo.Column("accentArgb", "INTEGER", false, 0, null, 1));
                _columnsSteamAccounts.put("note", new TableInfo.Column("note", "TEXT", true, 0, "''", 1));
                _columnsSteamAccounts.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, "0", 1));
                _columnsSteamAccounts.put("lastHealthCheckAt", new TableInfo.Column("lastHealthCheckAt", "INTEGER", false, 0, null, 1));
                _columnsSteamAccounts.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                // steam_accounts references no other table, so the expected foreign-key set is
                // empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSteamAccounts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSteamAccounts = new HashSet<TableInfo.Index>(1);
                // Expects the unique ascending index on steam_id from createAllTables; a missing
                // or non-unique index fails validation.
                _indicesSteamAccounts.add(new TableInfo.Index("index_steam_accounts_steam_id", true, Arrays.asList("steam_id"), Arrays.asList("ASC")));
                final TableInfo _infoSteamAccounts = new TableInfo("steam_accounts", _columnsSteamAccounts, _foreignKeysSteamAccounts, _indicesSteamAccounts);
                // Reads the columns, foreign keys and indices from the open database, and the
                // equals check below compares them with the expected description.
                final TableInfo _existingSteamAccounts = TableInfo.read(db, "steam_accounts");
                if (!_infoSteamAccounts.equals(_existingSteamAccounts)) {
                    return new RoomOpenHelper.ValidationResult(false, "steam_accounts(raltatix.ru.monica.steam.data.SteamAccountEntity).\n"
                            + " Expected:\n" + _infoSteamAccounts + "\n"
                            + " Found:\n" + _existingSteamAccounts);
                }
                final HashMap<String, TableInfo.Column> _columnsSteamSecurityEvents = new HashMap<String, TableInfo.Column>(7);
                _columnsSteamSecurityEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSteamSecurityEvents.put("accountId", new TableInfo.Column("accountId", "INTEGER", false, 0, null, 1));
                _columnsSteamSecurityEvents.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsSteamSecurityEvents.put("severity", new TableInfo.Column("severity", "TEXT", true, 0, null, 1));
                _columnsSteamSecurityEvents.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, 1));
                _columnsSteamSecurityEvents.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, 1));
                _columnsSteamSecurityEvents.put("occurredAt", new TableInfo.Column("occurredAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSteamSecurityEvents = new HashSet<TableInfo.ForeignKey>(1);
                // Expected foreign key: accountId references steam_accounts.id with ON DELETE
                // CASCADE and ON UPDATE NO ACTION, the same clauses as in the CREATE statement.
                _foreignKeysSteamSecurityEvents.add(new TableInfo.ForeignKey("steam_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSteamSecurityEvents = new HashSet<TableInfo.Index>(2);
                _indicesSteamSecurityEvents.add(new TableInfo.Index("index_steam_security_events_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
                _indicesSteamSecurityEvents.add(new TableInfo.Index("index_steam_security_events_occurredAt", false, Arrays.asList("occurredAt"), Arrays.asList("ASC")));
                final TableInfo _infoSteamSecurityEvents = new TableInfo("steam_security_events", _columnsSteamSecurityEvents, _foreignKeysSteamSecurityEvents, _indicesSteamSecurityEvents);
                final TableInfo _existingSteamSecurityEvents = TableInfo.read(db, "steam_security_events");
                if (!_infoSteamSecurityEvents.equals(_existingSteamSecurityEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "steam_security_events(raltatix.ru.monica.steam.data.SteamSecurityEventEntity).\n"
                            + " Expected:\n" + _infoSteamSecurityEvents + "\n"
                            + " Found:\n" + _existingSteamSecurityEvents);
                }
                // The RalleDexCache variables describe the steam_library_cache table, and that
                // name also appears in its error message.
                final HashMap<String, TableInfo.Column> _columnsRalleDexCache = new HashMap<String, TableInfo.Column>(4);
                _columnsRalleDexCache.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, 1));
                _columnsRalleDexCache.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
                _columnsRalleDexCache.put("fetchedAt", new TableInfo.Column("fetchedAt", "INTEGER", true, 0, null, 1));
                _columnsRalleDexCache.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRalleDexCache = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysRalleDexCache.add(new TableInfo.ForeignKey("steam_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
                // No index is declared for steam_library_cache beyond its primary key.
                final HashSet<TableInfo.Index> _indicesRalleDexCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRalleDexCache = new TableInfo("steam_library_cache", _columnsRalleDexCache, _foreignKeysRalleDexCache, _indicesRalleDexCache);
                final TableInfo _existingRalleDexCache = TableInfo.read(db, "steam_library_cache");
                if (!_infoRalleDexCache.equals(_existingRalleDexCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "steam_library_cache(raltatix.ru.monica.steam.data.RalleDexCacheEntity).\n"
                            + " Expected:\n" + _infoRalleDexCache + "\n"
                            + " Found:\n" + _existingRalleDexCache);
                }
                final HashMap<String, TableInfo.Column> _columnsSteamAchievementsCache = new HashMap<String, TableInfo.Column>(5);
                _columnsSteamAchievementsCache.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 1, null, 1));
                // appId has key position 2 because PRIMARY KEY(accountId, appId) lists it second;
                // swapping the positions would make validation fail against the created table.
                _columnsSteamAchievementsCache.put("appId", new TableInfo.Column("appId", "INTEGER", true, 2, null, 1));
                _columnsSteamAchievementsCache.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
                _columnsSteamAchievementsCache.put("fetchedAt", new TableInfo.Column("fetchedAt", "INTEGER", true, 0, null, 1));
                _columnsSteamAchievementsCache.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSteamAchievementsCache = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSteamAchievementsCache.add(new TableInfo.ForeignKey("steam_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSteamAchievementsCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSteamAchievementsCache = new TableInfo("steam_achievements_cache", _columnsSteamAchievementsCache, _foreignKeysSteamAchievementsCache, _indicesSteamAchievementsCache);
                final TableInfo _existingSteamAchievementsCache = TableInfo.read(db, "steam_achievements_cache");
                if (!_infoSteamAchievementsCache.equals(_existingSteamAchievementsCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "steam_achievements_cache(raltatix.ru.monica.steam.data.SteamAchievementsCacheEntity).\n"
                            + " Expected:\n" + _infoSteamAchievementsCache + "\n"
                            + " Found:\n" + _existingSteamAchievementsCache);
                }
                // Twelve expected columns, one for each column in the outbox CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsSteamOutbox = new HashMap<String, TableInfo.Column>(12);
                _columnsSteamOutbox.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSteamOutbox.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("account_steam_id", new TableInfo.Column("account_steam_id", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("dedupe_key", new TableInfo.Column("dedupe_key", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("next_attempt_at", new TableInfo.Column("next_attempt_at", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, null, 1));
                // The outbox expects no foreign keys, matching its CREATE statement.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSteamOutbox = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSteamOutbox = new HashSet<TableInfo.Index>(2);
                // The column list must keep the order of the created index: account_id, status,
                // next_attempt_at, each ASC.
                _indicesSteamOutbox.add(new TableInfo.Index("index_steam_outbox_account_id_status_next_attempt_at", false, Arrays.asList("account_id", "status", "next_attempt_at"), Arrays.asList("ASC", "ASC", "ASC")));
                _indicesSteamOutbox.add(new TableInfo.Index("index_steam_outbox_dedupe_key", true, Arrays.asList("dedupe_key"), Arrays.asList("ASC")));
                final TableInfo _infoSteamOutbox = new TableInfo("steam_outbox", _columnsSteamOutbox, _foreignKeysSteamOutbox, _indicesSteamOutbox);
                final TableInfo _existingSteamOutbox = TableInfo.read(db, "steam_outbox");
                if (!_infoSteamOutbox.equals(_existingSteamOutbox)) {
                    return new RoomOpenHelper.ValidationResult(false, "steam_outbox(raltatix.ru.monica.steam.outbox.data.SteamOutboxEntity).\n"
                            + " Expected:\n" + _infoSteamOutbox + "\n"
                            + " Found:\n" + _existingSteamOutbox);
                }
                // Reached only after every table has matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "adbaf5e326ac2c6b80efa3acff01d4b3", "f070c988d5c2626beeb75a0c487322fe");
        // Builds the configuration from config.context and config.name, with the RoomOpenHelper as
        // its callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // No automatic migrations are declared, so an empty list is returned whatever specs are passed
    // in.
    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the set is empty.
        final HashSet _specsSet = new HashSet<>();
        return _specsSet;
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Keys are the DAO types the getters return, and each value comes from the static
        // getRequiredConverters of the class those getters instantiate.
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AccountDao.class, SteamAccountDao.getRequiredConverters());
        _typeConvertersMap.put(SecurityEventDao.class, SecurityEventDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SteamCacheDao.class, SteamCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OutboxDao.class, OutboxDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has a shadow table and no view is tracked.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The listed names must match the created tables, because change notifications are keyed
        // by these names.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "steam_accounts","steam_security_events","steam_library_cache","steam_achievements_cache","steam_outbox");
    }

    // Double-checked locking: the unlocked read returns an existing DAO; otherwise the lock on
    // this database is taken and the field checked again, so two racing threads still create only
    // one SteamAccountDao.
    @Override
    public AccountDao getAccountDao() {
        if (accountDao != null) {
            return accountDao;
        } else {
            synchronized(this) {
                if(accountDao == null) {
                    accountDao = new SteamAccountDao(this);
                }
                return accountDao;
            }
        }
    }

    @Override
    public SteamCacheDao getLibraryCacheDao() {
        if (steamCacheDao != null) {
            return steamCacheDao;
        } else {
            // All four getters lock the same monitor, so the first-time creation of different DAOs
            // happens one at a time.
            synchronized(this) {
                if(steamCacheDao == null) {
                    steamCacheDao = new SteamCacheDaoImpl(this);
                }
                return steamCacheDao;
            }
        }
    }

    @Override
    public OutboxDao getOutboxDao() {
        if (outboxDao != null) {
            return outboxDao;
        } else {
            synchronized(this) {
                if(outboxDao == null) {
                    // After this single construction, later calls return the field on the unlocked
                    // path.
                    outboxDao = new OutboxDaoImpl(this);
                }
                return outboxDao;
            }
        }
    }

    @Override
    public SecurityEventDao getSecurityEventDao() {
        if (securityEventDao != null) {
            return securityEventDao;
        } else {
            synchronized(this) {
                if(securityEventDao == null) {
                    securityEventDao = new SecurityEventDaoImpl(this);
                }
                return securityEventDao;
            }
        }
    }

    // Empties every table in one transaction. Foreign keys are checked only at commit, so the
    // order of the deletes does not matter.
    @Override
    public void clearAllTables() {
        // Checked before the writable database is opened, so a disallowed main-thread call does no
        // work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // With foreign keys on, deleting accounts cascades to their events and cache rows; the
            // DELETEs that follow still matter for events with a null accountId and for outbox
            // rows, which no cascade reaches.
            _db.execSQL("DELETE FROM `steam_accounts`");
            _db.execSQL("DELETE FROM `steam_security_events`");
            _db.execSQL("DELETE FROM `steam_library_cache`");
            _db.execSQL("DELETE FROM `steam_achievements_cache`");
            _db.execSQL("DELETE FROM `steam_outbox`");
            // Without this mark, endTransaction rolls back every DELETE.
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a DELETE threw, so the transaction is always closed and a failed clear
            // is rolled back.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while an outer transaction is
            // still open, for example when clearAllTables is called within another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
