/*
 * Stores outbox entries in the `steam_outbox` table of a Room database, mapping each row to an
 * `OutboxEntry` of twelve columns. Reads (by id, by dedupe key, and the active entries of one
 * account) go through `CoroutinesRoom.execute` with a cancellation signal and no transaction.
 * Writes run inside an explicit transaction. Claiming and updating are conditional on the entry's
 * current status, so the returned row count tells a caller whether it acted on the entry. A claim
 * moves a QUEUED or RETRYABLE entry to IN_FLIGHT, and a later update must name the status it
 * expects to replace.
 */
package steam.outbox;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OutboxDaoImpl implements OutboxDao {
    /**
     * Database that every query and transaction runs against; each shared statement and the
     * insertion adapter are bound to it.
     */
    private final RoomDatabase __db;
    /**
     * Binds a whole entry into the INSERT OR IGNORE statement, so an insert that conflicts with an
     * existing row leaves that row as it is.
     */
    private final EntityInsertionAdapter<OutboxEntry> __insertionAdapterOfOutboxEntry;
    /**
     * Reusable compiled statement for the claim UPDATE; every use brackets it with acquire and
     * release so it can be reused between calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfClaimForAttempt;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfPrune;
    /**
     * Reusable compiled statement for the status-guarded UPDATE, acquired and released around each
     * call of updateAttemptState.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAttemptState;

    /**
     * Only supplies query texts; each shared statement compiles its SQL when first acquired, so
     * construction itself does no database work.
     */
    public OutboxDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfOutboxEntry = new EntityInsertionAdapter<OutboxEntry>(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE makes a conflicting insert change nothing and report row id -1 instead
                // of throwing, so callers learn whether their entry was stored only from the
                // returned id.
                return "INSERT OR IGNORE INTO `steam_outbox` (`id`,`account_id`,`account_steam_id`,`operation`,`dedupe_key`,`payload`,`status`,`attempt_count`,`next_attempt_at`,`created_at`,`updated_at`,`last_error`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, OutboxEntry entity) {
                // Bind indexes follow the column order in the INSERT text; reordering one side
                // without the other would put values in the wrong columns.
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getAccountId());
                statement.bindString(3, entity.getAccountSteamId());
                statement.bindString(4, entity.getOperation());
                statement.bindString(5, entity.getDedupeKey());
                statement.bindString(6, entity.getPayload());
                statement.bindString(7, entity.getStatus());
                statement.bindLong(8, entity.getAttemptCount());
                statement.bindLong(9, entity.getNextAttemptAt());
                statement.bindLong(10, entity.getCreatedAt());
                statement.bindLong(11, entity.getUpdatedAt());
                // `last_error` is the only nullable column here, so a null value goes through
                // `bindNull` rather than `bindString`.
                if (entity.getLastError() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getLastError());
                }
            }
        };
        __preparedStmtOfUpdateAttemptState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The status test in WHERE makes this a compare-and-set: if another writer has
                // already moved the entry to a different status, no row changes and the new values
                // are dropped. For example, updating with expectedStatus IN_FLIGHT after the entry
                // became COMPLETED returns 0.
                return "\n        UPDATE steam_outbox\n        SET status = ?,\n            attempt_count = ?,\n            next_attempt_at = ?,\n            updated_at = ?,\n            last_error = ?\n        WHERE id = ? AND status = ?\n        ";
            }
        };
        __preparedStmtOfClaimForAttempt = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The same statement that takes the entry also increments `attempt_count` and
                // clears `last_error`, so a claimed entry carries its new attempt number. The
                // third placeholder is a bypass flag. Bound to 1, it skips the due-time check.
                // Bound to 0, the entry is claimable only once `next_attempt_at <= claimedAt`.
                // Example: with `next_attempt_at` 5000 and claimedAt 4000, flag 0 changes no row,
                // while flag 1 claims it.
                return "\n        UPDATE steam_outbox\n        SET status = 'IN_FLIGHT',\n            attempt_count = attempt_count + 1,\n            updated_at = ?,\n            last_error = NULL\n        WHERE id = ?\n          AND status IN ('QUEUED', 'RETRYABLE')\n          AND (? = 1 OR next_attempt_at <= ?)\n        ";
            }
        };
        __preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM steam_outbox WHERE id = ?";
            }
        };
        __preparedStmtOfPrune = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM steam_outbox WHERE status IN ('COMPLETED', 'CANCELLED', 'PERMANENT_FAILURE') AND updated_at < ?";
            }
        };
    }

    @Override
    public Object findById(final String entryId, kotlin.coroutines.Continuation continuation) {
        // The pooled query object must be released after use, which the finally block below does
        // once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM steam_outbox WHERE id = ? LIMIT 1", 1);
        _statement.bindString(1, entryId);
        // Lets cancellation of the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument marks this as a read outside a transaction; the coroutine resumes
        // with whatever the callable returns.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OutboxEntry>() {
            @Override
            public OutboxEntry call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Column indexes are looked up by name once, before any row is read; a column
                    // missing from the table throws here instead of reading the wrong slot.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfAccountSteamId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_steam_id");
                    final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
                    final int _cursorIndexOfDedupeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dedupe_key");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_count");
                    final int _cursorIndexOfNextAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_attempt_at");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
                    final OutboxEntry _result;
                    // Only the first row is read; when no row matches the id, the result is null
                    // rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        final String _tmpAccountSteamId;
                        _tmpAccountSteamId = _cursor.getString(_cursorIndexOfAccountSteamId);
                        final String _tmpOperation;
                        _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
                        final String _tmpDedupeKey;
                        _tmpDedupeKey = _cursor.getString(_cursorIndexOfDedupeKey);
                        final String _tmpPayload;
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final int _tmpAttemptCount;
                        _tmpAttemptCount = _cursor.getInt(_cursorIndexOfAttemptCount);
                        final long _tmpNextAttemptAt;
                        _tmpNextAttemptAt = _cursor.getLong(_cursorIndexOfNextAttemptAt);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpLastError;
                        // `last_error` is the one column mapped to a nullable field, so SQL NULL
                        // there becomes a Java null in the entry.
                        if (_cursor.isNull(_cursorIndexOfLastError)) {
                            _tmpLastError = null;
                        } else {
                            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
                        }
                        _result = new OutboxEntry(_tmpId,_tmpAccountId,_tmpAccountSteamId,_tmpOperation,_tmpDedupeKey,_tmpPayload,_tmpStatus,_tmpAttemptCount,_tmpNextAttemptAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastError);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor close and query release run on every path, including a throw from a
                    // column lookup, so the pooled query object is always returned.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAttemptState(final String entryId, final String expectedStatus,
            final String status, final int attemptCount, final long nextAttemptAt,
            final long updatedAt, final String lastError, kotlin.coroutines.Continuation continuation) {
        // The true argument marks this as a write. The result is the changed-row count: 0 when the
        // id is unknown or the status guard fails, otherwise 1 for the matched id.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttemptState.acquire();
                // Placeholders 1 to 5 are the SET values and 6 to 7 the WHERE id and expected
                // status, in the order they appear in the UPDATE text.
                _stmt.bindString(1, status);
                _stmt.bindLong(2, attemptCount);
                _stmt.bindLong(3, nextAttemptAt);
                _stmt.bindLong(4, updatedAt);
                if (lastError == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, lastError);
                }
                _stmt.bindString(6, entryId);
                _stmt.bindString(7, expectedStatus);
                try {
                    // The transaction opens after binding. `setTransactionSuccessful` must run
                    // before `endTransaction` or the update is rolled back, which is what happens
                    // if `executeUpdateDelete` throws.
                    __db.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // The shared statement is released even on failure, so the next caller reuses
                    // it instead of compiling another.
                    __preparedStmtOfUpdateAttemptState.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object claimForAttempt(final String entryId, final long claimedAt,
            final boolean allowBeforeNextAttempt, kotlin.coroutines.Continuation continuation) {
        // Returns 1 when this call took the entry. Returns 0 when the entry is missing, already
        // IN_FLIGHT or in any other unclaimable status, or not yet due. Two claims of the same
        // entry cannot both return 1, because the second sees status IN_FLIGHT and matches no row.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClaimForAttempt.acquire();
                // claimedAt is bound twice: as the new `updated_at`, and as the time compared
                // against `next_attempt_at`.
                _stmt.bindLong(1, claimedAt);
                _stmt.bindString(2, entryId);
                // The boolean is bound as 1 or 0 because the SQL compares the placeholder with the
                // integer 1.
                _stmt.bindLong(3, allowBeforeNextAttempt ? 1L : 0L);
                _stmt.bindLong(4, claimedAt);
                try {
                    __db.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClaimForAttempt.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final OutboxEntry entry, kotlin.coroutines.Continuation continuation) {
        // Resolves to the new row id, or -1 when OR IGNORE skipped the insert because of a
        // conflicting row.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                try {
                    // Even a single insert is wrapped in a transaction, so it commits only through
                    // `setTransactionSuccessful`, and a throw rolls it back.
                    final Long _result = __insertionAdapterOfOutboxEntry.insertAndReturnId(entry);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByDedupeKey(final String dedupeKey, kotlin.coroutines.Continuation continuation) {
        // Uses the same read path as findById but is keyed on `dedupe_key`. If several rows share
        // a key, LIMIT 1 returns one of them, and the query sets no order to say which.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM steam_outbox WHERE dedupe_key = ? LIMIT 1", 1);
        _statement.bindString(1, dedupeKey);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OutboxEntry>() {
            @Override
            public OutboxEntry call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfAccountSteamId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_steam_id");
                    final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
                    final int _cursorIndexOfDedupeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dedupe_key");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_count");
                    final int _cursorIndexOfNextAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_attempt_at");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
                    final OutboxEntry _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        final String _tmpAccountSteamId;
                        _tmpAccountSteamId = _cursor.getString(_cursorIndexOfAccountSteamId);
                        final String _tmpOperation;
                        _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
                        final String _tmpDedupeKey;
                        _tmpDedupeKey = _cursor.getString(_cursorIndexOfDedupeKey);
                        final String _tmpPayload;
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final int _tmpAttemptCount;
                        _tmpAttemptCount = _cursor.getInt(_cursorIndexOfAttemptCount);
                        final long _tmpNextAttemptAt;
                        _tmpNextAttemptAt = _cursor.getLong(_cursorIndexOfNextAttemptAt);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpLastError;
                        if (_cursor.isNull(_cursorIndexOfLastError)) {
                            _tmpLastError = null;
                        } else {
                            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
                        }
                        _result = new OutboxEntry(_tmpId,_tmpAccountId,_tmpAccountSteamId,_tmpOperation,_tmpDedupeKey,_tmpPayload,_tmpStatus,_tmpAttemptCount,_tmpNextAttemptAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastError);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findActiveByAccountId(final long accountId, kotlin.coroutines.Continuation continuation) {
        // Active means QUEUED, IN_FLIGHT, AWAITING_CONFIRMATION or RETRYABLE, so COMPLETED,
        // CANCELLED and PERMANENT_FAILURE rows are left out. id breaks ties between entries with
        // equal `created_at`, so the order stays stable across calls.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM steam_outbox\n        WHERE account_id = ?\n          AND status IN ('QUEUED', 'IN_FLIGHT', 'AWAITING_CONFIRMATION', 'RETRYABLE')\n        ORDER BY created_at ASC, id ASC\n        ", 1);
        _statement.bindLong(1, accountId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OutboxEntry>>() {
            @Override
            public List<OutboxEntry> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfAccountSteamId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_steam_id");
                    final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
                    final int _cursorIndexOfDedupeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dedupe_key");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_count");
                    final int _cursorIndexOfNextAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_attempt_at");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
                    // Sized to the row count up front; an account with no active entries yields an
                    // empty list, never null.
                    final List<OutboxEntry> _result = new ArrayList<OutboxEntry>(_cursor.getCount());
                    // Starting before the first row, `moveToNext` visits each row once in the
                    // query's order.
                    while (_cursor.moveToNext()) {
                        final OutboxEntry _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        final String _tmpAccountSteamId;
                        _tmpAccountSteamId = _cursor.getString(_cursorIndexOfAccountSteamId);
                        final String _tmpOperation;
                        _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
                        final String _tmpDedupeKey;
                        _tmpDedupeKey = _cursor.getString(_cursorIndexOfDedupeKey);
                        final String _tmpPayload;
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final int _tmpAttemptCount;
                        _tmpAttemptCount = _cursor.getInt(_cursorIndexOfAttemptCount);
                        final long _tmpNextAttemptAt;
                        _tmpNextAttemptAt = _cursor.getLong(_cursorIndexOfNextAttemptAt);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpLastError;
                        if (_cursor.isNull(_cursorIndexOfLastError)) {
                            _tmpLastError = null;
                        } else {
                            _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
                        }
                        _item = new OutboxEntry(_tmpId,_tmpAccountId,_tmpAccountSteamId,_tmpOperation,_tmpDedupeKey,_tmpPayload,_tmpStatus,_tmpAttemptCount,_tmpNextAttemptAt,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastError);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column maps directly to a String, int or long field
     * without a type converter.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
