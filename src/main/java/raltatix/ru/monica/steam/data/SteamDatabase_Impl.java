package raltatix.ru.monica.steam.data;

import H3.g_2;
import H3.r_2;
import H3.t_2;

import N3.h_2;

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
    private volatile AccountDao accountDao;

    private volatile SecurityEventDao securityEventDao;

    private volatile SteamCacheDao steamCacheDao;

    private volatile OutboxDao outboxDao;

    @Override
    protected h_2 h(g_2 config) {
        // Schema version 6; the two hashes identify the expected schema.
        final t_2 _openCallback = new t_2(config, new t_2.b_2(6) {
            @Override
            public void a(N3.g_2 db) {
                // Every column listed here must also appear in g with the same type, nullability
                // and default. The defaults '[]', '' and 0 are compared as the literal SQL text,
                // so a changed default fails the check.
                db.x("CREATE TABLE IF NOT EXISTS `steam_accounts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `steam_id` TEXT NOT NULL, `accountName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `sharedSecret` TEXT NOT NULL, `identitySecret` TEXT, `revocationCode` TEXT, `tokenGid` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `steamLoginSecure` TEXT, `rawSteamGuardJson` TEXT NOT NULL, `selected` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `groupName` TEXT, `tagsJson` TEXT NOT NULL DEFAULT '[]', `accentArgb` INTEGER, `note` TEXT NOT NULL DEFAULT '', `pinned` INTEGER NOT NULL DEFAULT 0, `lastHealthCheckAt` INTEGER)");
                // The unique index means a second account with the same steam_id cannot be stored.
                // The outcome depends on the conflict strategy of the insert that hits it.
                db.x("CREATE UNIQUE INDEX IF NOT EXISTS `index_steam_accounts_steam_id` ON `steam_accounts` (`steam_id`)");
                // accountId may be null, so an event can exist without an account. ON DELETE
                // CASCADE removes an account's events only while foreign keys are enabled for the
                // connection.
                db.x("CREATE TABLE IF NOT EXISTS `steam_security_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER, `type` TEXT NOT NULL, `severity` TEXT NOT NULL, `summary` TEXT NOT NULL, `detail` TEXT, `occurredAt` INTEGER NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `steam_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.x("CREATE INDEX IF NOT EXISTS `index_steam_security_events_accountId` ON `steam_security_events` (`accountId`)");
                db.x("CREATE INDEX IF NOT EXISTS `index_steam_security_events_occurredAt` ON `steam_security_events` (`occurredAt`)");
                // accountId is the whole primary key, so there is at most one library cache row
                // per account. The row goes away with its account.
                db.x("CREATE TABLE IF NOT EXISTS `steam_library_cache` (`accountId` INTEGER NOT NULL, `payload` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`accountId`), FOREIGN KEY(`accountId`) REFERENCES `steam_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The composite key allows one achievements row per account and app pair. g
                // expects accountId as key column 1 and appId as key column 2.
                db.x("CREATE TABLE IF NOT EXISTS `steam_achievements_cache` (`accountId` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `payload` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `appId`), FOREIGN KEY(`accountId`) REFERENCES `steam_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This table has no foreign key. Deleting an account leaves its outbox rows in
                // place, and account_id is not checked against steam_accounts.
                db.x("CREATE TABLE IF NOT EXISTS `steam_outbox` (`id` TEXT NOT NULL, `account_id` INTEGER NOT NULL, `account_steam_id` TEXT NOT NULL, `operation` TEXT NOT NULL, `dedupe_key` TEXT NOT NULL, `payload` TEXT NOT NULL, `status` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `next_attempt_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`id`))");
                // Column order matters: the index serves queries that filter on account_id first,
                // then status, then next_attempt_at.
                db.x("CREATE INDEX IF NOT EXISTS `index_steam_outbox_account_id_status_next_attempt_at` ON `steam_outbox` (`account_id`, `status`, `next_attempt_at`)");
                // A second row with an existing dedupe_key is rejected by this unique index.
                db.x("CREATE UNIQUE INDEX IF NOT EXISTS `index_steam_outbox_dedupe_key` ON `steam_outbox` (`dedupe_key`)");
                db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to the open callback below. Row 42 is
                // overwritten on every run of this method.
                db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29ad4256271bcfc7d00ce4a60c9dfd9a')");
            }

            @Override
            public void b(N3.g_2 db) {
                // Drops only the five data tables, then hands the connection to every registered
                // callback's b.
                db.x("DROP TABLE IF EXISTS `steam_accounts`");
                db.x("DROP TABLE IF EXISTS `steam_security_events`");
                db.x("DROP TABLE IF EXISTS `steam_library_cache`");
                db.x("DROP TABLE IF EXISTS `steam_achievements_cache`");
                db.x("DROP TABLE IF EXISTS `steam_outbox`");
                // The callback list may be null, and then nothing else runs.
                final List<? extends r_2.b_2> _callbacks = SteamDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (r_2.b_2 _callback : _callbacks) {
                        _callback.b(db);
                    }
                }
            }

            @Override
            public void c(N3.g_2 db) {
                final List<? extends r_2.b_2> _callbacks = SteamDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (r_2.b_2 _callback : _callbacks) {
                        _callback.a(db);
                    }
                }
            }

            @Override
            public void d(N3.g_2 db) {
                // The connection is stored in field a before x(db) and the callbacks run. By then
                // it is already reachable through a.
                SteamDatabase_Impl.this.a = db;
                db.x("PRAGMA foreign_keys = ON");
                SteamDatabase_Impl.this.x(db);
                final List<? extends r_2.b_2> _callbacks = SteamDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (r_2.b_2 _callback : _callbacks) {
                        _callback.c(db);
                    }
                }
            }

            @Override
            public void e(N3.g_2 db) {
            }

            @Override
            public void f(N3.g_2 db) {
                J3.b_2.b(db);
            }

            // Tables are checked in a fixed order, and the first one whose stored shape differs
            // returns false. That message shows the expected and found descriptions for that
            // single table only. A true result is returned only when all five match.
            @Override
            public t_2.c_2 g(N3.g_2 db) {
                // The capacity 23 equals the column count of steam_accounts in the CREATE
                // statement.
                final HashMap<String, J3.e_2.a_2> _columnsSteamAccounts = new HashMap<String, J3.e_2.a_2>(23);
                // The arguments mirror the CREATE statement. For id they are INTEGER, true for NOT
                // NULL, 1 for its place in the primary key, and no default. Columns outside the
                // key use 0.
                _columnsSteamAccounts.put("id", new J3.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsSteamAccounts.put("steam_id", new J3.e_2.a_2("steam_id", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("accountName", new J3.e_2.a_2("accountName", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("displayName", new J3.e_2.a_2("displayName", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("deviceId", new J3.e_2.a_2("deviceId", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("sharedSecret", new J3.e_2.a_2("sharedSecret", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("identitySecret", new J3.e_2.a_2("identitySecret", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("revocationCode", new J3.e_2.a_2("revocationCode", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("tokenGid", new J3.e_2.a_2("tokenGid", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("accessToken", new J3.e_2.a_2("accessToken", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("refreshToken", new J3.e_2.a_2("refreshToken", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("steamLoginSecure", new J3.e_2.a_2("steamLoginSecure", "TEXT", false, 0, null, 1));
                _columnsSteamAccounts.put("rawSteamGuardJson", new J3.e_2.a_2("rawSteamGuardJson", "TEXT", true, 0, null, 1));
                _columnsSteamAccounts.put("selected", new J3.e_2.a_2("selected", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("sortOrder", new J3.e_2.a_2("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("createdAt", new J3.e_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("updatedAt", new J3.e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsSteamAccounts.put("groupName", new J3.e_2.a_2("groupName", "TEXT", false, 0, null, 1));
                // The default is the quoted SQL literal exactly as written in the DDL. '[]' here
                // must stay in step with DEFAULT '[]' above.
                _columnsSteamAccounts.put("tagsJson", new J3.e_2.a_2("tagsJson", "TEXT", true, 0, "'[]'", 1));
                _columnsSteamAccounts.put("accentArgb", new J3.e_2.a_2("accentArgb", "INTEGER", false, 0, null, 1));
                _columnsSteamAccounts.put("note", new J3.e_2.a_2("note", "TEXT", true, 0, "''", 1));
                _columnsSteamAccounts.put("pinned", new J3.e_2.a_2("pinned", "INTEGER", true, 0, "0", 1));
                _columnsSteamAccounts.put("lastHealthCheckAt", new J3.e_2.a_2("lastHealthCheckAt", "INTEGER", false, 0, null, 1));
                final HashSet<J3.e_2.c_2> _foreignKeysSteamAccounts = new HashSet<J3.e_2.c_2>(0);
                final HashSet<J3.e_2.e_3> _indicesSteamAccounts = new HashSet<J3.e_2.e_3>(1);
                _indicesSteamAccounts.add(new J3.e_2.e_3("index_steam_accounts_steam_id", true, Arrays.asList("steam_id"), Arrays.asList("ASC")));
                final J3.e_2 _infoSteamAccounts = new J3.e_2("steam_accounts", _columnsSteamAccounts, _foreignKeysSteamAccounts, _indicesSteamAccounts);
                final J3.e_2 _existingSteamAccounts = J3.e_2.a(db, "steam_accounts");
                // A mismatch stops the check here, and the later tables are not inspected.
                if (!_infoSteamAccounts.equals(_existingSteamAccounts)) {
                    return new t_2.c_2(false, "steam_accounts(raltatix.ru.monica.steam.data.SteamAccountEntity).\n"
                            + " Expected:\n" + _infoSteamAccounts + "\n"
                            + " Found:\n" + _existingSteamAccounts);
                }
                final HashMap<String, J3.e_2.a_2> _columnsSteamSecurityEvents = new HashMap<String, J3.e_2.a_2>(7);
                _columnsSteamSecurityEvents.put("id", new J3.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsSteamSecurityEvents.put("accountId", new J3.e_2.a_2("accountId", "INTEGER", false, 0, null, 1));
                _columnsSteamSecurityEvents.put("type", new J3.e_2.a_2("type", "TEXT", true, 0, null, 1));
                _columnsSteamSecurityEvents.put("severity", new J3.e_2.a_2("severity", "TEXT", true, 0, null, 1));
                _columnsSteamSecurityEvents.put("summary", new J3.e_2.a_2("summary", "TEXT", true, 0, null, 1));
                _columnsSteamSecurityEvents.put("detail", new J3.e_2.a_2("detail", "TEXT", false, 0, null, 1));
                _columnsSteamSecurityEvents.put("occurredAt", new J3.e_2.a_2("occurredAt", "INTEGER", true, 0, null, 1));
                final HashSet<J3.e_2.c_2> _foreignKeysSteamSecurityEvents = new HashSet<J3.e_2.c_2>(1);
                // "CASCADE" and "NO ACTION" must match ON DELETE CASCADE and ON UPDATE NO ACTION
                // in the DDL.
                _foreignKeysSteamSecurityEvents.add(new J3.e_2.c_2("steam_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
                final HashSet<J3.e_2.e_3> _indicesSteamSecurityEvents = new HashSet<J3.e_2.e_3>(2);
                _indicesSteamSecurityEvents.add(new J3.e_2.e_3("index_steam_security_events_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
                _indicesSteamSecurityEvents.add(new J3.e_2.e_3("index_steam_security_events_occurredAt", false, Arrays.asList("occurredAt"), Arrays.asList("ASC")));
                final J3.e_2 _infoSteamSecurityEvents = new J3.e_2("steam_security_events", _columnsSteamSecurityEvents, _foreignKeysSteamSecurityEvents, _indicesSteamSecurityEvents);
                final J3.e_2 _existingSteamSecurityEvents = J3.e_2.a(db, "steam_security_events");
                if (!_infoSteamSecurityEvents.equals(_existingSteamSecurityEvents)) {
                    return new t_2.c_2(false, "steam_security_events(raltatix.ru.monica.steam.data.SteamSecurityEventEntity).\n"
                            + " Expected:\n" + _infoSteamSecurityEvents + "\n"
                            + " Found:\n" + _existingSteamSecurityEvents);
                }
                final HashMap<String, J3.e_2.a_2> _columnsRalleDexCache = new HashMap<String, J3.e_2.a_2>(4);
                _columnsRalleDexCache.put("accountId", new J3.e_2.a_2("accountId", "INTEGER", true, 1, null, 1));
                _columnsRalleDexCache.put("payload", new J3.e_2.a_2("payload", "TEXT", true, 0, null, 1));
                _columnsRalleDexCache.put("fetchedAt", new J3.e_2.a_2("fetchedAt", "INTEGER", true, 0, null, 1));
                _columnsRalleDexCache.put("updatedAt", new J3.e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<J3.e_2.c_2> _foreignKeysRalleDexCache = new HashSet<J3.e_2.c_2>(1);
                _foreignKeysRalleDexCache.add(new J3.e_2.c_2("steam_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
                final HashSet<J3.e_2.e_3> _indicesRalleDexCache = new HashSet<J3.e_2.e_3>(0);
                final J3.e_2 _infoRalleDexCache = new J3.e_2("steam_library_cache", _columnsRalleDexCache, _foreignKeysRalleDexCache, _indicesRalleDexCache);
                final J3.e_2 _existingRalleDexCache = J3.e_2.a(db, "steam_library_cache");
                if (!_infoRalleDexCache.equals(_existingRalleDexCache)) {
                    return new t_2.c_2(false, "steam_library_cache(raltatix.ru.monica.steam.data.RalleDexCacheEntity).\n"
                            + " Expected:\n" + _infoRalleDexCache + "\n"
                            + " Found:\n" + _existingRalleDexCache);
                }
                final HashMap<String, J3.e_2.a_2> _columnsSteamAchievementsCache = new HashMap<String, J3.e_2.a_2>(5);
                _columnsSteamAchievementsCache.put("accountId", new J3.e_2.a_2("accountId", "INTEGER", true, 1, null, 1));
                // A 2 here, against 1 for accountId, matches PRIMARY KEY(`accountId`, `appId`).
                // Swapping the order in the DDL would fail the check.
                _columnsSteamAchievementsCache.put("appId", new J3.e_2.a_2("appId", "INTEGER", true, 2, null, 1));
                _columnsSteamAchievementsCache.put("payload", new J3.e_2.a_2("payload", "TEXT", true, 0, null, 1));
                _columnsSteamAchievementsCache.put("fetchedAt", new J3.e_2.a_2("fetchedAt", "INTEGER", true, 0, null, 1));
                _columnsSteamAchievementsCache.put("updatedAt", new J3.e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<J3.e_2.c_2> _foreignKeysSteamAchievementsCache = new HashSet<J3.e_2.c_2>(1);
                _foreignKeysSteamAchievementsCache.add(new J3.e_2.c_2("steam_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
                final HashSet<J3.e_2.e_3> _indicesSteamAchievementsCache = new HashSet<J3.e_2.e_3>(0);
                final J3.e_2 _infoSteamAchievementsCache = new J3.e_2("steam_achievements_cache", _columnsSteamAchievementsCache, _foreignKeysSteamAchievementsCache, _indicesSteamAchievementsCache);
                final J3.e_2 _existingSteamAchievementsCache = J3.e_2.a(db, "steam_achievements_cache");
                if (!_infoSteamAchievementsCache.equals(_existingSteamAchievementsCache)) {
                    return new t_2.c_2(false, "steam_achievements_cache(raltatix.ru.monica.steam.data.SteamAchievementsCacheEntity).\n"
                            + " Expected:\n" + _infoSteamAchievementsCache + "\n"
                            + " Found:\n" + _existingSteamAchievementsCache);
                }
                final HashMap<String, J3.e_2.a_2> _columnsSteamOutbox = new HashMap<String, J3.e_2.a_2>(12);
                _columnsSteamOutbox.put("id", new J3.e_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsSteamOutbox.put("account_id", new J3.e_2.a_2("account_id", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("account_steam_id", new J3.e_2.a_2("account_steam_id", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("operation", new J3.e_2.a_2("operation", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("dedupe_key", new J3.e_2.a_2("dedupe_key", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("payload", new J3.e_2.a_2("payload", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("status", new J3.e_2.a_2("status", "TEXT", true, 0, null, 1));
                _columnsSteamOutbox.put("attempt_count", new J3.e_2.a_2("attempt_count", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("next_attempt_at", new J3.e_2.a_2("next_attempt_at", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("created_at", new J3.e_2.a_2("created_at", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("updated_at", new J3.e_2.a_2("updated_at", "INTEGER", true, 0, null, 1));
                _columnsSteamOutbox.put("last_error", new J3.e_2.a_2("last_error", "TEXT", false, 0, null, 1));
                // No expected foreign keys, which matches the steam_outbox DDL.
                final HashSet<J3.e_2.c_2> _foreignKeysSteamOutbox = new HashSet<J3.e_2.c_2>(0);
                final HashSet<J3.e_2.e_3> _indicesSteamOutbox = new HashSet<J3.e_2.e_3>(2);
                _indicesSteamOutbox.add(new J3.e_2.e_3("index_steam_outbox_account_id_status_next_attempt_at", false, Arrays.asList("account_id", "status", "next_attempt_at"), Arrays.asList("ASC", "ASC", "ASC")));
                // true marks this index as unique, as in the CREATE UNIQUE INDEX statement.
                _indicesSteamOutbox.add(new J3.e_2.e_3("index_steam_outbox_dedupe_key", true, Arrays.asList("dedupe_key"), Arrays.asList("ASC")));
                final J3.e_2 _infoSteamOutbox = new J3.e_2("steam_outbox", _columnsSteamOutbox, _foreignKeysSteamOutbox, _indicesSteamOutbox);
                final J3.e_2 _existingSteamOutbox = J3.e_2.a(db, "steam_outbox");
                if (!_infoSteamOutbox.equals(_existingSteamOutbox)) {
                    return new t_2.c_2(false, "steam_outbox(raltatix.ru.monica.steam.outbox.data.SteamOutboxEntity).\n"
                            + " Expected:\n" + _infoSteamOutbox + "\n"
                            + " Found:\n" + _existingSteamOutbox);
                }
                return new t_2.c_2(true, null);
            }
        }, "29ad4256271bcfc7d00ce4a60c9dfd9a", "b185472504b7df4b82f3744b430b7229");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
                .d(config.b)
                .c(_openCallback)
                .b();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List j(Map autoMigrationSpecs) {
        // No automatic migration steps are supplied, so the list is always empty.
        return new ArrayList<>();
    }

    @Override
    public Set p() {
        // No specs are registered, so the set is always empty.
        final HashSet _specsSet = new HashSet<>();
        return _specsSet;
    }

    @Override
    protected Map q() {
        final HashMap _typeConvertersMap = new HashMap<>();
        // Keys are the DAO interfaces and values come from the implementing classes. AccountDao
        // maps to SteamAccountDao's converters.
        _typeConvertersMap.put(AccountDao.class, SteamAccountDao.getRequiredConverters());
        _typeConvertersMap.put(SecurityEventDao.class, SecurityEventDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SteamCacheDao.class, SteamCacheDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OutboxDao.class, OutboxDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    protected androidx.room.d_2 g() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These must be exactly the five tables created above. A new table has to be added here as
        // well as to the CREATE and check code.
        return new androidx.room.d_2(this, shadowTablesMap, _viewTables, "steam_accounts","steam_security_events","steam_library_cache","steam_achievements_cache","steam_outbox");
    }

    @Override
    public AccountDao getAccountDao() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built DAO.
        // The re-check inside the lock keeps concurrent callers from creating two instances.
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
        // Same lazy pattern, which creates at most one SteamCacheDaoImpl per database object.
        if (steamCacheDao != null) {
            return steamCacheDao;
        } else {
            synchronized(this) {
                if(steamCacheDao == null) {
                    steamCacheDao = new SteamCacheDaoImpl(this);
                }
                return steamCacheDao;
            }
        }
    }

    @Override
    public OutboxDao getAchievementsCacheDao() {
        // Same lazy pattern. This getter creates and returns the single OutboxDaoImpl.
        if (outboxDao != null) {
            return outboxDao;
        } else {
            synchronized(this) {
                if(outboxDao == null) {
                    outboxDao = new OutboxDaoImpl(this);
                }
                return outboxDao;
            }
        }
    }

    @Override
    public SecurityEventDao getSecurityEventDao() {
        // Same lazy pattern for the single SecurityEventDaoImpl.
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
}
