package keepass;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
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
