package keepass;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of [PendingChangeDao] over `keepass_pending_changes`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingChangeDaoImpl implements PendingChangeDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfEnqueue;

  private final SharedSQLiteStatement __preparedStmtOfPruneBefore;

  private final SharedSQLiteStatement __preparedStmtOfMarkAttempted;

  private final SharedSQLiteStatement __preparedStmtOfMarkCompleted;

  private final SharedSQLiteStatement __preparedStmtOfRecordFailure;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public PendingChangeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfEnqueue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE keepass_pending_changes SET status = 'PENDING', updated_at = ? WHERE database_id = ? AND change_id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfPruneBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM keepass_pending_changes WHERE database_id = ? AND status = 'COMPLETED' AND completed_at < ?";
        return _query;
      }
    };

    this.__preparedStmtOfMarkAttempted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE keepass_pending_changes SET last_attempt_at = ?, updated_at = ? WHERE database_id = ? AND status = 'PENDING'";
        return _query;
      }
    };

    this.__preparedStmtOfMarkCompleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE keepass_pending_changes SET status = 'COMPLETED', completed_at = ?, updated_at = ? WHERE database_id = ? AND status = 'PENDING'";
        return _query;
      }
    };

    this.__preparedStmtOfRecordFailure = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE keepass_pending_changes SET status = 'FAILED', retry_count = retry_count + 1, last_error = ?, next_attempt_at = ?, last_attempt_at = ?, updated_at = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE keepass_pending_changes SET status = ?, updated_at = ? WHERE id = ? AND database_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final KeePassPendingChange change, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO keepass_pending_changes (`database_id`,`change_id`,`entry_uuid`,`operation`,`target`,`base_fingerprint`,`base_group_path`,`base_group_uuid`,`base_remote_version_token`,`base_remote_etag`,`base_remote_last_modified`,`base_hash`,`working_hash_at_change`,`payload_json`,`status`,`retry_count`,`max_retries`,`next_attempt_at`,`last_attempt_at`,`last_error`,`created_at`,`updated_at`,`completed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        final Object[] _values = {change.getDatabaseId(), change.getChangeId(), change.getEntryUuid(), change.getOperation(), change.getTarget(), change.getBaseFingerprint(), change.getBaseGroupPath(), change.getBaseGroupUuid(), change.getBaseRemoteVersionToken(), change.getBaseRemoteEtag(), change.getBaseRemoteLastModified(), change.getBaseHash(), change.getWorkingHashAtChange(), change.getPayloadJson(), change.getStatus(), (long) change.getRetryCount(), (long) change.getMaxRetries(), change.getNextAttemptAt(), change.getLastAttemptAt(), change.getLastError(), change.getCreatedAt(), change.getUpdatedAt(), change.getCompletedAt()};
        for (int _i = 0; _i < _values.length; _i++) {
          if (_values[_i] == null) {
            _stmt.bindNull(_i + 1);
          } else if (_values[_i] instanceof Long) {
            _stmt.bindLong(_i + 1, (Long) _values[_i]);
          } else {
            _stmt.bindString(_i + 1, (String) _values[_i]);
          }
        }
        __db.beginTransaction();
        try {
          final long _id = _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return _id;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPending(final long databaseId, final Continuation<? super List<KeePassPendingChange>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM keepass_pending_changes WHERE database_id = ? AND status = 'PENDING' ORDER BY id", 1);
    _statement.bindLong(1, databaseId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<KeePassPendingChange>>() {
      @Override
      @NonNull
      public List<KeePassPendingChange> call() throws Exception {
        final Cursor _c = DBUtil.query(__db, _statement, false, (CancellationSignal) null);
        try {
          final List<KeePassPendingChange> _result = new ArrayList<KeePassPendingChange>(_c.getCount());
          while (_c.moveToNext()) {
            _result.add(new KeePassPendingChange(_c.getLong(_c.getColumnIndexOrThrow("id")), _c.getLong(_c.getColumnIndexOrThrow("database_id")),
                _c.getString(_c.getColumnIndexOrThrow("change_id")), text(_c, "entry_uuid"), _c.getString(_c.getColumnIndexOrThrow("operation")),
                _c.getString(_c.getColumnIndexOrThrow("target")), text(_c, "base_fingerprint"), text(_c, "base_group_path"), text(_c, "base_group_uuid"),
                text(_c, "base_remote_version_token"), text(_c, "base_remote_etag"), number(_c, "base_remote_last_modified"), text(_c, "base_hash"),
                text(_c, "working_hash_at_change"), _c.getString(_c.getColumnIndexOrThrow("payload_json")), _c.getString(_c.getColumnIndexOrThrow("status")),
                _c.getInt(_c.getColumnIndexOrThrow("retry_count")), _c.getInt(_c.getColumnIndexOrThrow("max_retries")), number(_c, "next_attempt_at"),
                number(_c, "last_attempt_at"), text(_c, "last_error"), _c.getLong(_c.getColumnIndexOrThrow("created_at")),
                _c.getLong(_c.getColumnIndexOrThrow("updated_at")), number(_c, "completed_at")));
          }
          return _result;
        } finally {
          _c.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private static String text(final Cursor cursor, final String column) {
    final int _index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  private static Long number(final Cursor cursor, final String column) {
    final int _index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(_index) ? null : cursor.getLong(_index);
  }

  @Override
  public Object enqueue(final long databaseId, final String changeId, final long nowMillis, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfEnqueue.acquire();
        _stmt.bindLong(1, nowMillis);
        _stmt.bindLong(2, databaseId);
        _stmt.bindString(3, changeId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfEnqueue.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object pruneBefore(final long databaseId, final long nowMillis, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPruneBefore.acquire();
        _stmt.bindLong(1, databaseId);
        _stmt.bindLong(2, nowMillis);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfPruneBefore.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object markAttempted(final long databaseId, final long nowMillis, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAttempted.acquire();
        _stmt.bindLong(1, nowMillis);
        _stmt.bindLong(2, nowMillis);
        _stmt.bindLong(3, databaseId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAttempted.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object markCompleted(final long databaseId, final long nowMillis, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCompleted.acquire();
        _stmt.bindLong(1, nowMillis);
        _stmt.bindLong(2, nowMillis);
        _stmt.bindLong(3, databaseId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkCompleted.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object recordFailure(final long id, final String error, final Long nextAttemptAt, final long nowMillis, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRecordFailure.acquire();
        _stmt.bindString(1, error);
        if (nextAttemptAt == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, nextAttemptAt);
        }
        _stmt.bindLong(3, nowMillis);
        _stmt.bindLong(4, nowMillis);
        _stmt.bindLong(5, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRecordFailure.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object updateStatus(final long id, final long databaseId, final String status, final long nowMillis, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        _stmt.bindString(1, status);
        _stmt.bindLong(2, nowMillis);
        _stmt.bindLong(3, id);
        _stmt.bindLong(4, databaseId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
