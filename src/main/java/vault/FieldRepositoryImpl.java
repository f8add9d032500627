package vault;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.vault2.CustomField;
import app.vault2.FieldRepository;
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
 * Room's implementation of [FieldRepository] over `custom_fields`, the extra fields of a
 * password entry in their display order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldRepositoryImpl implements FieldRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomField> __insertionAdapterOfCustomField_replace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFields;

  public FieldRepositoryImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomField_replace = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `custom_fields` (`id`,`entry_id`,`title`,`value`,`is_protected`,`sort_order`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CustomField entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getEntryId());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getValue());
        statement.bindLong(5, entity.isProtected() ? 1L : 0L);
        statement.bindLong(6, entity.getSortOrder());
      }
    };

    this.__preparedStmtOfDeleteFields = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM custom_fields WHERE entry_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveField(final CustomField field, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomField_replace.insert(field);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object saveFields(final List<CustomField> fields, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomField_replace.insert(fields);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object getFields(final long entryId, final Continuation<? super List<CustomField>> $completion) {
    final String _sql = "SELECT * FROM custom_fields WHERE entry_id = ? ORDER BY sort_order ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, entryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomField>>() {
      @Override
      public List<CustomField> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_protected");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomField _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final boolean _tmpIsProtected = _cursor.getInt(_cursorIndexOfIsProtected) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new CustomField(_tmpId, _tmpEntryId, _tmpTitle, _tmpValue, _tmpIsProtected, _tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
  @Override
  public Object deleteFields(final long entryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFields.acquire();
        _stmt.bindLong(1, entryId);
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
          __preparedStmtOfDeleteFields.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
