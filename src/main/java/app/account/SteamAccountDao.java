/*
 * Stores account rows in the steam_accounts table through Room, and implements AccountDao with
 * methods that take a Continuation and finish through CoroutinesRoom. The constructor builds one
 * insert adapter, one update adapter and five reusable SQL statements over the shared
 * RoomDatabase. Each write method wraps its statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls that write back. Reads turn cursor
 * rows into SteamAccountEntity objects one column at a time, ordered by sortOrder and then id, and
 * observeAll runs the same query as a Flow that repeats when the table changes. selectOnly and
 * reorder run AccountDao.Defaults logic against this same DAO inside one withTransaction block.
 */
package app.account;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no row data of its own, only the database handle and the prepared adapters and statements.
 * Each instance method reads or writes the database directly, so two instances over the same
 * database see the same rows.
 */
public final class SteamAccountDao implements AccountDao {
    /**
     * Shared by every adapter, statement and query below. It supplies the transactions, and
     * CoroutinesRoom.execute and createFlow use it to decide where each callable runs.
     */
    private final RoomDatabase database;

    /**
     * Used by insert for one row and by insertAll for a list. Because its SQL is INSERT OR
     * REPLACE, a row that clashes with an existing key replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<SteamAccountEntity> insertionAdapter;

    /**
     * Used only by update. It rewrites every column of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<SteamAccountEntity> updateAdapter;

    /**
     * Compiled DELETE by id, shared by deleteById and delete, which both bind the id as its only
     * parameter.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Removes every row when executed, because it has no WHERE clause. Only deleteAll uses it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Sets selected to 0 on every row, whether or not it was selected. Only clearSelected uses it.
     */
    private final SharedSQLiteStatement clearSelectedStatement;

    /**
     * Sets selected to 1 on one row and leaves all other rows untouched. Used on its own it can
     * leave several rows selected at once, so a single selection needs clearSelected to run first.
     */
    private final SharedSQLiteStatement setSelectedStatement;

    /**
     * Writes one row's sortOrder. Parameter 1 is the new order and parameter 2 is the id, which is
     * the order updateSortOrder binds them in.
     */
    private final SharedSQLiteStatement updateSortOrderStatement;

    /**
     * Only builds the adapter and statement objects; no SQL runs here. Each statement is compiled
     * when first acquired, then reused by later calls that acquire it while it is free.
     */
    public SteamAccountDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SteamAccountEntity>(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes on a unique key and then writes
                // the new one, so inserting an entity whose id already exists overwrites that row.
                // nullif(?, 0) sends an id of 0 as NULL, so the row is not stored with key 0 and
                // the table assigns the key. For example, an entity built with id 0 gets a fresh
                // id, while one with id 7 writes or replaces row 7.
                return "INSERT OR REPLACE INTO `steam_accounts` (`id`,`steam_id`,`accountName`,`displayName`,`deviceId`,`sharedSecret`,`identitySecret`,`revocationCode`,`tokenGid`,`accessToken`,`refreshToken`,`steamLoginSecure`,`rawSteamGuardJson`,`selected`,`sortOrder`,`createdAt`,`updatedAt`,`groupName`,`tagsJson`,`accentArgb`,`note`,`pinned`,`lastHealthCheckAt`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called by the adapter for each entity just before that entity's statement runs.
            // Values are matched to the SQL by position, not by name.
            @Override
            protected void bind(SupportSQLiteStatement statement, SteamAccountEntity value) {
                // Bind positions follow the column order in createQuery: 24 columns, 1 to 24.
                // Adding, removing or reordering a column means changing the query, both bind
                // methods and the three cursor-mapping blocks together.
                statement.bindLong(1, value.getId());
                // steamId, accountName, displayName, deviceId and sharedSecret are bound without a
                // null check. getAll, getById and observeAll also read these columns back without
                // an isNull test.
                statement.bindString(2, value.getSteamId());
                statement.bindString(3, value.getAccountName());
                statement.bindString(4, value.getDisplayName());
                statement.bindString(5, value.getDeviceId());
                statement.bindString(6, value.getSharedSecret());
                // Columns 7 to 12 are optional text. A null getter result is written as SQL NULL,
                // and the three readers turn that NULL back into a Java null.
                if (value.getIdentitySecret() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getIdentitySecret());
                }
                if (value.getRevocationCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getRevocationCode());
                }
                if (value.getTokenGid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTokenGid());
                }
                if (value.getAccessToken() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getAccessToken());
                }
                if (value.getRefreshToken() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRefreshToken());
                }
                if (value.getSteamLoginSecure() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getSteamLoginSecure());
                }
                // rawSteamGuardJson, tagsJson at position 19 and note at position 21 are further
                // non-null text columns. They are bound and read back without a null check, the
                // same as positions 2 to 6.
                statement.bindString(13, value.getRawSteamGuardJson());
                final int _tmp;
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers
                // treat any nonzero value as true.
                _tmp = (value.getSelected()) ? 1 : 0;
                statement.bindLong(14, _tmp);
                // sortOrder is an int and is widened to long only for binding. The readers read it
                // back with getInt.
                statement.bindLong(15, value.getSortOrder());
                // createdAt and updatedAt are stored exactly as the entity holds them. Neither
                // insert nor update sets them, so the caller must fill them in before writing.
                statement.bindLong(16, value.getCreatedAt());
                statement.bindLong(17, value.getUpdatedAt());
                if (value.getGroupName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getGroupName());
                }
                statement.bindString(19, value.getTagsJson());
                // accentArgb is an optional Long. A present value is bound whole as a 64-bit
                // integer and read back with getLong, so the round trip never passes through an
                // int.
                if (value.getAccentArgb() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getAccentArgb());
                }
                statement.bindString(21, value.getNote());
                final int _tmp_1;
                // pinned uses the same 1 and 0 encoding as selected.
                _tmp_1 = (value.getPinned()) ? 1 : 0;
                statement.bindLong(22, _tmp_1);
                // lastHealthCheckAt and countryCode are the last two optional columns. A NULL here
                // comes back from the readers as a null Long and a null String.
                if (value.getLastHealthCheckAt() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getLastHealthCheckAt());
                }
                if (value.getCountryCode() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getCountryCode());
                }
            }
        };
        // Writes every column of an existing row, found by id. UPDATE OR ABORT stops the statement
        // on a constraint violation, and the exception reaches update's transaction, which then
        // rolls back.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SteamAccountEntity>(database) {
            @Override
            protected String createQuery() {
                // The WHERE clause takes parameter 25 and SET id takes parameter 1, and both are
                // bound from the same getId(), so this statement never changes a row's id. An
                // entity whose id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `steam_accounts` SET `id` = ?,`steam_id` = ?,`accountName` = ?,`displayName` = ?,`deviceId` = ?,`sharedSecret` = ?,`identitySecret` = ?,`revocationCode` = ?,`tokenGid` = ?,`accessToken` = ?,`refreshToken` = ?,`steamLoginSecure` = ?,`rawSteamGuardJson` = ?,`selected` = ?,`sortOrder` = ?,`createdAt` = ?,`updatedAt` = ?,`groupName` = ?,`tagsJson` = ?,`accentArgb` = ?,`note` = ?,`pinned` = ?,`lastHealthCheckAt` = ?,`countryCode` = ? WHERE `id` = ?";
            }

            // Fills the 24 SET values the same way the insert binding does, including SQL NULL for
            // absent optional fields. An update can therefore clear a field such as groupName by
            // passing null, but it can never leave a column out.
            @Override
            protected void bind(SupportSQLiteStatement statement, SteamAccountEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getSteamId());
                statement.bindString(3, value.getAccountName());
                statement.bindString(4, value.getDisplayName());
                statement.bindString(5, value.getDeviceId());
                statement.bindString(6, value.getSharedSecret());
                if (value.getIdentitySecret() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getIdentitySecret());
                }
                if (value.getRevocationCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getRevocationCode());
                }
                if (value.getTokenGid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTokenGid());
                }
                if (value.getAccessToken() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getAccessToken());
                }
                if (value.getRefreshToken() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRefreshToken());
                }
                if (value.getSteamLoginSecure() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getSteamLoginSecure());
                }
                statement.bindString(13, value.getRawSteamGuardJson());
                final int _tmp;
                _tmp = (value.getSelected()) ? 1 : 0;
                statement.bindLong(14, _tmp);
                statement.bindLong(15, value.getSortOrder());
                statement.bindLong(16, value.getCreatedAt());
                statement.bindLong(17, value.getUpdatedAt());
                if (value.getGroupName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getGroupName());
                }
                statement.bindString(19, value.getTagsJson());
                if (value.getAccentArgb() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getAccentArgb());
                }
                statement.bindString(21, value.getNote());
                final int _tmp_1;
                _tmp_1 = (value.getPinned()) ? 1 : 0;
                statement.bindLong(22, _tmp_1);
                if (value.getLastHealthCheckAt() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getLastHealthCheckAt());
                }
                if (value.getCountryCode() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getCountryCode());
                }
                // This second copy of the id fills the WHERE placeholder. It must stay at position
                // 25, after all 24 SET values, or the wrong row is matched.
                statement.bindLong(25, value.getId());
            }
        };
        // A delete for an id that matches no row removes nothing and raises no error.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM steam_accounts WHERE id = ?";
                return _query;
            }
        };
        // Executing this empties the table, so every observeAll collector then receives an empty
        // list.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM steam_accounts";
                return _query;
            }
        };
        this.clearSelectedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE steam_accounts SET selected = 0";
                return _query;
            }
        };
        // An id that matches no row changes nothing, and no other row's flag is touched.
        this.setSelectedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE steam_accounts SET selected = 1 WHERE id = ?";
                return _query;
            }
        };
        // An id that matches no row leaves the table unchanged. No other column of the matched row
        // is written.
        this.updateSortOrderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE steam_accounts SET sortOrder = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because each entity field maps straight to an SQLite integer or text
     * column. Room therefore needs no type converters for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs insertAndReturnId inside a transaction and passes the written row's id to the
     * continuation as a Long. With an entity id of 0 the result is the key the table assigned.
     * With an id that already exists, the row is replaced and that same id comes back.
     */
    @Override
    public Object insert(final SteamAccountEntity account, Continuation $completion) {
        // Passing true marks this as a transactional call, so Room dispatches it for writes. The
        // explicit begin and end below still bracket the statement itself.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally block rolls the insert back.
                database.beginTransaction();
                try {
                    final Long _tmp = insertionAdapter.insertAndReturnId(account);
                    database.setTransactionSuccessful();
                    return _tmp;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns Unit however many rows matched, so a caller cannot tell from the result whether the
     * id existed.
     */
    @Override
    public Object update(final SteamAccountEntity account, Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE once. It returns a row count,
                    // which is dropped here.
                    updateAdapter.handle(account);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Acquires the shared compiled statement, binds the id, and runs the delete in a transaction.
     * The outer finally releases the statement even if the delete throws, so the next caller can
     * reuse it.
     */
    @Override
    public Object deleteById(final long id, Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                _stmt.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        // The number of rows deleted is discarded. It would be 0 for an unknown id
                        // and 1 otherwise.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties the table in one transaction. The invalidation caused by this write makes observeAll
     * run its query again.
     */
    @Override
    public Object deleteAll(Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This statement has no parameters, so it is executed exactly as acquired.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Sets selected to 0 on every row. Running it before select leaves exactly one row selected,
     * provided nothing else writes between the two calls or both share one transaction.
     */
    @Override
    public Object clearSelected(Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearSelectedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    clearSelectedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Uses the same statement and the same steps as deleteById, so both give identical results for
     * the same id.
     */
    @Override
    public Object delete(final long id, Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                _stmt.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Marks one row selected without clearing the others. For a single selection, call
     * clearSelected first in the same transaction.
     */
    @Override
    public Object select(final long id, Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = setSelectedStatement.acquire();
                _stmt.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    setSelectedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Inserts the list in order inside one transaction, so if any row throws, none of the list is
     * kept. Because the SQL is INSERT OR REPLACE, two entries with the same nonzero id leave the
     * later one stored. An empty list commits an empty transaction.
     */
    @Override
    public Object insertAll(final List<SteamAccountEntity> accounts, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(accounts);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Changes only sortOrder and leaves updatedAt and every other column as they were. For
     * example, updateSortOrder(5, 2) gives row 5 order 2 without shifting any other row, so two
     * rows can end up sharing order 2, with id breaking the tie.
     */
    @Override
    public Object updateSortOrder(final long id, final int sortOrder, Continuation $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The bind order follows the SQL: sortOrder fills the first placeholder and id the
                // second. Swapping them would write the id into the sortOrder of whichever row has
                // an id equal to the order value.
                final SupportSQLiteStatement _stmt = updateSortOrderStatement.acquire();
                _stmt.bindLong(1, sortOrder);
                _stmt.bindLong(2, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateSortOrderStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs AccountDao.Defaults.selectOnly inside withTransaction. Every call it makes through this
     * DAO joins that one transaction, so its writes commit together or roll back together.
     */
    @Override
    public Object selectOnly(final long id, Continuation $completion) {
        // Passing this lets the default logic call back into the methods of this class while the
        // transaction is open.
        return RoomDatabaseKt.withTransaction(database, (c) -> AccountDao.Defaults.selectOnly(this, id, c), $completion);
    }

    /**
     * Returns a Flow that runs the query when collected and again whenever Room's invalidation
     * tracker reports a write to steam_accounts. Each run emits a fresh list.
     */
    @Override
    public Flow observeAll() {
        // Rows are sorted by sortOrder, and id breaks ties. For example, rows (id 3, order 0), (id
        // 1, order 1) and (id 2, order 0) come out as ids 2, 3, 1.
        final String _sql = "SELECT * FROM steam_accounts ORDER BY sortOrder ASC, id ASC";
        // Acquired once for the whole life of the Flow, not once per run, because the callable
        // runs it again on every change. It is therefore released in finalize below rather than
        // after each call.
        final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs each query outside a transaction. The table array names what the tracker
        // watches, so writes to other tables never trigger a new run.
        return CoroutinesRoom.createFlow(database, false, new String[] {"steam_accounts"}, new Callable<List<SteamAccountEntity>>() {
            @Override
            public List<SteamAccountEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _query, false, null);
                try {
                    // Column positions are looked up by name on each run. With SELECT *, the order
                    // of the columns does not matter, but a missing column throws here before any
                    // row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSteamId = CursorUtil.getColumnIndexOrThrow(_cursor, "steam_id");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
                    final int _cursorIndexOfIdentitySecret = CursorUtil.getColumnIndexOrThrow(_cursor, "identitySecret");
                    final int _cursorIndexOfRevocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "revocationCode");
                    final int _cursorIndexOfTokenGid = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenGid");
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
                    final int _cursorIndexOfSteamLoginSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "steamLoginSecure");
                    final int _cursorIndexOfRawSteamGuardJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawSteamGuardJson");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsJson");
                    final int _cursorIndexOfAccentArgb = CursorUtil.getColumnIndexOrThrow(_cursor, "accentArgb");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
                    final int _cursorIndexOfLastHealthCheckAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthCheckAt");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    // The list is sized from the row count, so an empty table yields an empty
                    // list, never null.
                    final List<SteamAccountEntity> _result = new ArrayList<SteamAccountEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once, in
                    // the ORDER BY order.
                    while (_cursor.moveToNext()) {
                        final SteamAccountEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSteamId;
                        _tmpSteamId = _cursor.getString(_cursorIndexOfSteamId);
                        final String _tmpAccountName;
                        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpDeviceId;
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        final String _tmpSharedSecret;
                        _tmpSharedSecret = _cursor.getString(_cursorIndexOfSharedSecret);
                        final String _tmpIdentitySecret;
                        // Each optional column is tested with isNull so that a SQL NULL becomes a
                        // Java null. The required columns above skip this test.
                        if (_cursor.isNull(_cursorIndexOfIdentitySecret)) {
                            _tmpIdentitySecret = null;
                        } else {
                            _tmpIdentitySecret = _cursor.getString(_cursorIndexOfIdentitySecret);
                        }
                        final String _tmpRevocationCode;
                        if (_cursor.isNull(_cursorIndexOfRevocationCode)) {
                            _tmpRevocationCode = null;
                        } else {
                            _tmpRevocationCode = _cursor.getString(_cursorIndexOfRevocationCode);
                        }
                        final String _tmpTokenGid;
                        if (_cursor.isNull(_cursorIndexOfTokenGid)) {
                            _tmpTokenGid = null;
                        } else {
                            _tmpTokenGid = _cursor.getString(_cursorIndexOfTokenGid);
                        }
                        final String _tmpAccessToken;
                        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                            _tmpAccessToken = null;
                        } else {
                            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        }
                        final String _tmpRefreshToken;
                        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                            _tmpRefreshToken = null;
                        } else {
                            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        }
                        final String _tmpSteamLoginSecure;
                        if (_cursor.isNull(_cursorIndexOfSteamLoginSecure)) {
                            _tmpSteamLoginSecure = null;
                        } else {
                            _tmpSteamLoginSecure = _cursor.getString(_cursorIndexOfSteamLoginSecure);
                        }
                        final String _tmpRawSteamGuardJson;
                        _tmpRawSteamGuardJson = _cursor.getString(_cursorIndexOfRawSteamGuardJson);
                        final boolean _tmpSelected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelected);
                        // Any nonzero integer reads as true, so a row holding 2 counts as
                        // selected.
                        _tmpSelected = _tmp != 0;
                        final int _tmpSortOrder;
                        // sortOrder is read as an int, matching the int parameter of
                        // updateSortOrder and the int that nextSortOrder returns.
                        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpGroupName;
                        if (_cursor.isNull(_cursorIndexOfGroupName)) {
                            _tmpGroupName = null;
                        } else {
                            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        }
                        final String _tmpTagsJson;
                        _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
                        // accentArgb and lastHealthCheckAt are built as boxed Long values, so an
                        // absent value stays null instead of being turned into a number.
                        final Long _tmpAccentArgb;
                        if (_cursor.isNull(_cursorIndexOfAccentArgb)) {
                            _tmpAccentArgb = null;
                        } else {
                            _tmpAccentArgb = _cursor.getLong(_cursorIndexOfAccentArgb);
                        }
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        final boolean _tmpPinned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                        _tmpPinned = _tmp_1 != 0;
                        final Long _tmpLastHealthCheckAt;
                        if (_cursor.isNull(_cursorIndexOfLastHealthCheckAt)) {
                            _tmpLastHealthCheckAt = null;
                        } else {
                            _tmpLastHealthCheckAt = _cursor.getLong(_cursorIndexOfLastHealthCheckAt);
                        }
                        // countryCode uses one conditional expression, but maps NULL to null
                        // exactly as the if blocks above do.
                        final String _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
                        // Arguments are passed by position in the same order as the insert
                        // columns. Two adjacent String arguments swapped here would still compile,
                        // but would put data into the wrong fields.
                        _item = new SteamAccountEntity(_tmpId, _tmpSteamId, _tmpAccountName, _tmpDisplayName, _tmpDeviceId, _tmpSharedSecret, _tmpIdentitySecret, _tmpRevocationCode, _tmpTokenGid, _tmpAccessToken, _tmpRefreshToken, _tmpSteamLoginSecure, _tmpRawSteamGuardJson, _tmpSelected, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpGroupName, _tmpTagsJson, _tmpAccentArgb, _tmpNote, _tmpPinned, _tmpLastHealthCheckAt, _tmpCountryCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query when the callable is garbage-collected, after the Flow and
            // its collectors no longer reference it. Until then, the query object stays out of the
            // pool.
            @Override
            protected void finalize() {
                _query.release();
            }
        });
    }

    /**
     * A one-shot read with the same SQL and order as observeAll. It returns a snapshot list and
     * does not follow later changes.
     */
    @Override
    public Object getAll(Continuation $completion) {
        final String _sql = "SELECT * FROM steam_accounts ORDER BY sortOrder ASC, id ASC";
        final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets CoroutinesRoom.execute cancel this signal when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SteamAccountEntity>>() {
            @Override
            public List<SteamAccountEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSteamId = CursorUtil.getColumnIndexOrThrow(_cursor, "steam_id");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
                    final int _cursorIndexOfIdentitySecret = CursorUtil.getColumnIndexOrThrow(_cursor, "identitySecret");
                    final int _cursorIndexOfRevocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "revocationCode");
                    final int _cursorIndexOfTokenGid = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenGid");
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
                    final int _cursorIndexOfSteamLoginSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "steamLoginSecure");
                    final int _cursorIndexOfRawSteamGuardJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawSteamGuardJson");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsJson");
                    final int _cursorIndexOfAccentArgb = CursorUtil.getColumnIndexOrThrow(_cursor, "accentArgb");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
                    final int _cursorIndexOfLastHealthCheckAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthCheckAt");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final List<SteamAccountEntity> _result = new ArrayList<SteamAccountEntity>(_cursor.getCount());
                    // Uses the same row mapping as observeAll: optional columns go through isNull,
                    // booleans through != 0, and optional numbers through boxed Long.
                    while (_cursor.moveToNext()) {
                        final SteamAccountEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSteamId;
                        _tmpSteamId = _cursor.getString(_cursorIndexOfSteamId);
                        final String _tmpAccountName;
                        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpDeviceId;
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        final String _tmpSharedSecret;
                        _tmpSharedSecret = _cursor.getString(_cursorIndexOfSharedSecret);
                        final String _tmpIdentitySecret;
                        if (_cursor.isNull(_cursorIndexOfIdentitySecret)) {
                            _tmpIdentitySecret = null;
                        } else {
                            _tmpIdentitySecret = _cursor.getString(_cursorIndexOfIdentitySecret);
                        }
                        final String _tmpRevocationCode;
                        if (_cursor.isNull(_cursorIndexOfRevocationCode)) {
                            _tmpRevocationCode = null;
                        } else {
                            _tmpRevocationCode = _cursor.getString(_cursorIndexOfRevocationCode);
                        }
                        final String _tmpTokenGid;
                        if (_cursor.isNull(_cursorIndexOfTokenGid)) {
                            _tmpTokenGid = null;
                        } else {
                            _tmpTokenGid = _cursor.getString(_cursorIndexOfTokenGid);
                        }
                        final String _tmpAccessToken;
                        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                            _tmpAccessToken = null;
                        } else {
                            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        }
                        final String _tmpRefreshToken;
                        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                            _tmpRefreshToken = null;
                        } else {
                            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        }
                        final String _tmpSteamLoginSecure;
                        if (_cursor.isNull(_cursorIndexOfSteamLoginSecure)) {
                            _tmpSteamLoginSecure = null;
                        } else {
                            _tmpSteamLoginSecure = _cursor.getString(_cursorIndexOfSteamLoginSecure);
                        }
                        final String _tmpRawSteamGuardJson;
                        _tmpRawSteamGuardJson = _cursor.getString(_cursorIndexOfRawSteamGuardJson);
                        final boolean _tmpSelected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelected);
                        _tmpSelected = _tmp != 0;
                        final int _tmpSortOrder;
                        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpGroupName;
                        if (_cursor.isNull(_cursorIndexOfGroupName)) {
                            _tmpGroupName = null;
                        } else {
                            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        }
                        final String _tmpTagsJson;
                        _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
                        final Long _tmpAccentArgb;
                        if (_cursor.isNull(_cursorIndexOfAccentArgb)) {
                            _tmpAccentArgb = null;
                        } else {
                            _tmpAccentArgb = _cursor.getLong(_cursorIndexOfAccentArgb);
                        }
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        final boolean _tmpPinned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                        _tmpPinned = _tmp_1 != 0;
                        final Long _tmpLastHealthCheckAt;
                        if (_cursor.isNull(_cursorIndexOfLastHealthCheckAt)) {
                            _tmpLastHealthCheckAt = null;
                        } else {
                            _tmpLastHealthCheckAt = _cursor.getLong(_cursorIndexOfLastHealthCheckAt);
                        }
                        final String _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
                        _item = new SteamAccountEntity(_tmpId, _tmpSteamId, _tmpAccountName, _tmpDisplayName, _tmpDeviceId, _tmpSharedSecret, _tmpIdentitySecret, _tmpRevocationCode, _tmpTokenGid, _tmpAccessToken, _tmpRefreshToken, _tmpSteamLoginSecure, _tmpRawSteamGuardJson, _tmpSelected, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpGroupName, _tmpTagsJson, _tmpAccentArgb, _tmpNote, _tmpPinned, _tmpLastHealthCheckAt, _tmpCountryCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both the cursor and the pooled query are released after this single run,
                    // unlike observeAll, which must keep its query for later runs.
                    _cursor.close();
                    _query.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the entity with the given id, or null when no row has that id.
     */
    @Override
    public Object getById(final long id, Continuation $completion) {
        // LIMIT 1 means only the first matching row is ever read.
        final String _sql = "SELECT * FROM steam_accounts WHERE id = ? LIMIT 1";
        // Acquired with one argument slot, and the id is bound here before dispatch, so the
        // callable only runs and maps the query.
        final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _query.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<SteamAccountEntity>() {
            @Override
            public SteamAccountEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSteamId = CursorUtil.getColumnIndexOrThrow(_cursor, "steam_id");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
                    final int _cursorIndexOfIdentitySecret = CursorUtil.getColumnIndexOrThrow(_cursor, "identitySecret");
                    final int _cursorIndexOfRevocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "revocationCode");
                    final int _cursorIndexOfTokenGid = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenGid");
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
                    final int _cursorIndexOfSteamLoginSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "steamLoginSecure");
                    final int _cursorIndexOfRawSteamGuardJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rawSteamGuardJson");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsJson");
                    final int _cursorIndexOfAccentArgb = CursorUtil.getColumnIndexOrThrow(_cursor, "accentArgb");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
                    final int _cursorIndexOfLastHealthCheckAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHealthCheckAt");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final SteamAccountEntity _result;
                    // moveToFirst returns false on an empty result, which leads to the null result
                    // below.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSteamId;
                        _tmpSteamId = _cursor.getString(_cursorIndexOfSteamId);
                        final String _tmpAccountName;
                        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpDeviceId;
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        final String _tmpSharedSecret;
                        _tmpSharedSecret = _cursor.getString(_cursorIndexOfSharedSecret);
                        final String _tmpIdentitySecret;
                        if (_cursor.isNull(_cursorIndexOfIdentitySecret)) {
                            _tmpIdentitySecret = null;
                        } else {
                            _tmpIdentitySecret = _cursor.getString(_cursorIndexOfIdentitySecret);
                        }
                        final String _tmpRevocationCode;
                        if (_cursor.isNull(_cursorIndexOfRevocationCode)) {
                            _tmpRevocationCode = null;
                        } else {
                            _tmpRevocationCode = _cursor.getString(_cursorIndexOfRevocationCode);
                        }
                        final String _tmpTokenGid;
                        if (_cursor.isNull(_cursorIndexOfTokenGid)) {
                            _tmpTokenGid = null;
                        } else {
                            _tmpTokenGid = _cursor.getString(_cursorIndexOfTokenGid);
                        }
                        final String _tmpAccessToken;
                        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                            _tmpAccessToken = null;
                        } else {
                            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        }
                        final String _tmpRefreshToken;
                        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                            _tmpRefreshToken = null;
                        } else {
                            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        }
                        final String _tmpSteamLoginSecure;
                        if (_cursor.isNull(_cursorIndexOfSteamLoginSecure)) {
                            _tmpSteamLoginSecure = null;
                        } else {
                            _tmpSteamLoginSecure = _cursor.getString(_cursorIndexOfSteamLoginSecure);
                        }
                        final String _tmpRawSteamGuardJson;
                        _tmpRawSteamGuardJson = _cursor.getString(_cursorIndexOfRawSteamGuardJson);
                        final boolean _tmpSelected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelected);
                        _tmpSelected = _tmp != 0;
                        final int _tmpSortOrder;
                        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpGroupName;
                        if (_cursor.isNull(_cursorIndexOfGroupName)) {
                            _tmpGroupName = null;
                        } else {
                            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        }
                        final String _tmpTagsJson;
                        _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
                        final Long _tmpAccentArgb;
                        if (_cursor.isNull(_cursorIndexOfAccentArgb)) {
                            _tmpAccentArgb = null;
                        } else {
                            _tmpAccentArgb = _cursor.getLong(_cursorIndexOfAccentArgb);
                        }
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        final boolean _tmpPinned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                        _tmpPinned = _tmp_1 != 0;
                        final Long _tmpLastHealthCheckAt;
                        if (_cursor.isNull(_cursorIndexOfLastHealthCheckAt)) {
                            _tmpLastHealthCheckAt = null;
                        } else {
                            _tmpLastHealthCheckAt = _cursor.getLong(_cursorIndexOfLastHealthCheckAt);
                        }
                        final String _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
                        // Built only when a row exists, using the same positional constructor
                        // order as the list readers.
                        _result = new SteamAccountEntity(_tmpId, _tmpSteamId, _tmpAccountName, _tmpDisplayName, _tmpDeviceId, _tmpSharedSecret, _tmpIdentitySecret, _tmpRevocationCode, _tmpTokenGid, _tmpAccessToken, _tmpRefreshToken, _tmpSteamLoginSecure, _tmpRawSteamGuardJson, _tmpSelected, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpGroupName, _tmpTagsJson, _tmpAccentArgb, _tmpNote, _tmpPinned, _tmpLastHealthCheckAt, _tmpCountryCode);
                    } else {
                        // No row has this id, so the continuation receives null and callers must
                        // handle a missing account.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _query.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the number of rows in the table as an int.
     */
    @Override
    public Object count(Continuation $completion) {
        // COUNT(*) yields one row even for an empty table, giving 0 there. The else branch below
        // also returns 0 if the cursor had no row.
        final String _sql = "SELECT COUNT(*) FROM steam_accounts";
        final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _query, false, null);
                try {
                    final int _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        // Column 0 is the only column in this result, so it is read by position
                        // instead of by name.
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _query.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns one more than the highest stored sortOrder, so a new row given this value sorts
     * after every existing row.
     */
    @Override
    public Object nextSortOrder(Continuation $completion) {
        // COALESCE turns the NULL that MAX returns for an empty table into -1, so an empty table
        // yields 0. With orders 0, 3 and 4 stored it yields 5, not 1 or 2, because gaps are never
        // filled.
        final String _sql = "SELECT COALESCE(MAX(sortOrder), -1) + 1 FROM steam_accounts";
        final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _query, false, null);
                try {
                    final int _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        // The value is computed entirely in SQL and arrives ready to use; getInt
                        // reads it as an int.
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _query.release();
                }
            }
        }, $completion);
    }

    /**
     * Runs AccountDao.Defaults.reorder inside one withTransaction. The writes it makes through
     * this DAO, such as updateSortOrder calls, then commit together or none of them do.
     */
    @Override
    public Object reorder(final List<Long> orderedIds, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database, (c) -> AccountDao.Defaults.reorder(this, orderedIds, c), $completion);
    }
}
