package app.account;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of [SecurityEventDao] over `steam_security_events`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SecurityEventDaoImpl implements SecurityEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SteamSecurityEventEntity> __insertionAdapterOfSteamSecurityEventEntity_replace;

  private final SharedSQLiteStatement __preparedStmtOfTrimToLatest;

  public SecurityEventDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSteamSecurityEventEntity_replace = new EntityInsertionAdapter<SteamSecurityEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `steam_security_events` (`id`,`accountId`,`type`,`severity`,`summary`,`detail`,`occurredAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SteamSecurityEventEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAccountId());
        }
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getSeverity());
        statement.bindString(5, entity.getSummary());
        if (entity.getDetail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDetail());
        }
        statement.bindLong(7, entity.getOccurredAt());
      }
    };

    this.__preparedStmtOfTrimToLatest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM steam_security_events WHERE id NOT IN (SELECT id FROM steam_security_events ORDER BY occurredAt DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<SteamSecurityEventEntity>> observeLatest(final int limit) {
    final String _sql = "SELECT * FROM steam_security_events ORDER BY occurredAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"steam_security_events"}, new Callable<List<SteamSecurityEventEntity>>() {
      @Override
      public List<SteamSecurityEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfOccurredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "occurredAt");
          final List<SteamSecurityEventEntity> _result = new ArrayList<SteamSecurityEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SteamSecurityEventEntity _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpAccountId = _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
            final String _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final String _tmpDetail = _cursor.isNull(_cursorIndexOfDetail) ? null : _cursor.getString(_cursorIndexOfDetail);
            final long _tmpOccurredAt = _cursor.getLong(_cursorIndexOfOccurredAt);
            _item = new SteamSecurityEventEntity(_tmpId, _tmpAccountId, _tmpType, _tmpSeverity, _tmpSummary, _tmpDetail, _tmpOccurredAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
  @Override
  public Object insert(final SteamSecurityEventEntity event, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSteamSecurityEventEntity_replace.insertAndReturnId(event);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object trimToLatest(final int limit, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLatest.acquire();
        _stmt.bindLong(1, limit);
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
          __preparedStmtOfTrimToLatest.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
