package vault;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
import raltatix.ru.monica.data.LocalKeePassDatabase;

/**
 * Room's implementation of [LocalKeePassDatabaseDao] over `local_keepass_databases`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalKeePassDatabaseDaoImpl implements LocalKeePassDatabaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalKeePassDatabase> __insertionAdapterOfLocalKeePassDatabase;

  private final EntityDeletionOrUpdateAdapter<LocalKeePassDatabase> __updateAdapterOfLocalKeePassDatabase;

  public LocalKeePassDatabaseDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalKeePassDatabase = new EntityInsertionAdapter<LocalKeePassDatabase>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `local_keepass_databases` (`id`,`name`,`filePath`,`keyFileUri`,`storage_location`,`source_type`,`source_id`,`open_mode`,`working_copy_path`,`cache_copy_path`,`is_offline_available`,`encrypted_password`,`created_at`,`last_accessed_at`,`last_synced_at`,`last_sync_status`,`last_sync_error`,`last_sync_state_updated_at`,`is_default`,`description`,`entry_count`,`sort_order`,`kdbx_major_version`,`cipher_algorithm`,`kdf_algorithm`,`kdf_transform_rounds`,`kdf_memory_bytes`,`kdf_parallelism`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalKeePassDatabase entity) {
        bindDatabase(statement, entity);
      }
    };
    this.__updateAdapterOfLocalKeePassDatabase = new EntityDeletionOrUpdateAdapter<LocalKeePassDatabase>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `local_keepass_databases` SET `id` = ?,`name` = ?,`filePath` = ?,`keyFileUri` = ?,`storage_location` = ?,`source_type` = ?,`source_id` = ?,`open_mode` = ?,`working_copy_path` = ?,`cache_copy_path` = ?,`is_offline_available` = ?,`encrypted_password` = ?,`created_at` = ?,`last_accessed_at` = ?,`last_synced_at` = ?,`last_sync_status` = ?,`last_sync_error` = ?,`last_sync_state_updated_at` = ?,`is_default` = ?,`description` = ?,`entry_count` = ?,`sort_order` = ?,`kdbx_major_version` = ?,`cipher_algorithm` = ?,`kdf_algorithm` = ?,`kdf_transform_rounds` = ?,`kdf_memory_bytes` = ?,`kdf_parallelism` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalKeePassDatabase entity) {
        bindDatabase(statement, entity);
        statement.bindLong(29, entity.getId());
      }
    };
  }

  private static void bindDatabase(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalKeePassDatabase entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, entity.getFilePath());
    if (entity.getKeyFileUri() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getKeyFileUri());
    }
    statement.bindString(5, entity.getStorageLocation());
    statement.bindString(6, entity.getSourceType());
    if (entity.getSourceId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getSourceId());
    }
    statement.bindString(8, entity.getOpenMode());
    if (entity.getWorkingCopyPath() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getWorkingCopyPath());
    }
    if (entity.getCacheCopyPath() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getCacheCopyPath());
    }
    final int _tmp11 = entity.isOfflineAvailable() ? 1 : 0;
    statement.bindLong(11, _tmp11);
    if (entity.getEncryptedPassword() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getEncryptedPassword());
    }
    statement.bindLong(13, entity.getCreatedAt());
    statement.bindLong(14, entity.getLastAccessedAt());
    if (entity.getLastSyncedAt() == null) {
      statement.bindNull(15);
    } else {
      statement.bindLong(15, entity.getLastSyncedAt());
    }
    statement.bindString(16, entity.getLastSyncStatus());
    if (entity.getLastSyncError() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.getLastSyncError());
    }
    statement.bindLong(18, entity.getLastSyncStateUpdatedAt());
    final int _tmp19 = entity.isDefault() ? 1 : 0;
    statement.bindLong(19, _tmp19);
    if (entity.getDescription() == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, entity.getDescription());
    }
    statement.bindLong(21, entity.getEntryCount());
    statement.bindLong(22, entity.getSortOrder());
    statement.bindLong(23, entity.getKdbxMajorVersion());
    statement.bindString(24, entity.getCipherAlgorithm());
    statement.bindString(25, entity.getKdfAlgorithm());
    statement.bindLong(26, entity.getKdfTransformRounds());
    statement.bindLong(27, entity.getKdfMemoryBytes());
    statement.bindLong(28, entity.getKdfParallelism());
  }

  @Override
  public Object updateDatabase(final LocalKeePassDatabase database, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocalKeePassDatabase.handle(database);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDatabase(final LocalKeePassDatabase database, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLocalKeePassDatabase.insertAndReturnId(database);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<LocalKeePassDatabase>> getAllDatabases() {
    final String _sql = "SELECT * FROM local_keepass_databases ORDER BY sort_order ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"local_keepass_databases"}, new Callable<List<LocalKeePassDatabase>>() {
      @Override
      public List<LocalKeePassDatabase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfKeyFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "keyFileUri");
          final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_location");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfOpenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "open_mode");
          final int _cursorIndexOfWorkingCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "working_copy_path");
          final int _cursorIndexOfCacheCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_copy_path");
          final int _cursorIndexOfIsOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_available");
          final int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_password");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed_at");
          final int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
          final int _cursorIndexOfLastSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_status");
          final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_error");
          final int _cursorIndexOfLastSyncStateUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_state_updated_at");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_count");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfKdbxMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "kdbx_major_version");
          final int _cursorIndexOfCipherAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "cipher_algorithm");
          final int _cursorIndexOfKdfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_algorithm");
          final int _cursorIndexOfKdfTransformRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_transform_rounds");
          final int _cursorIndexOfKdfMemoryBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_memory_bytes");
          final int _cursorIndexOfKdfParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_parallelism");
          final List<LocalKeePassDatabase> _result = new ArrayList<LocalKeePassDatabase>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalKeePassDatabase _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpKeyFileUri = _cursor.isNull(_cursorIndexOfKeyFileUri) ? null : _cursor.getString(_cursorIndexOfKeyFileUri);
            final String _tmpStorageLocation = _cursor.getString(_cursorIndexOfStorageLocation);
            final String _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            final Long _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getLong(_cursorIndexOfSourceId);
            final String _tmpOpenMode = _cursor.getString(_cursorIndexOfOpenMode);
            final String _tmpWorkingCopyPath = _cursor.isNull(_cursorIndexOfWorkingCopyPath) ? null : _cursor.getString(_cursorIndexOfWorkingCopyPath);
            final String _tmpCacheCopyPath = _cursor.isNull(_cursorIndexOfCacheCopyPath) ? null : _cursor.getString(_cursorIndexOfCacheCopyPath);
            final boolean _tmpIsOfflineAvailable = _cursor.getInt(_cursorIndexOfIsOfflineAvailable) != 0;
            final String _tmpEncryptedPassword = _cursor.isNull(_cursorIndexOfEncryptedPassword) ? null : _cursor.getString(_cursorIndexOfEncryptedPassword);
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastAccessedAt = _cursor.getLong(_cursorIndexOfLastAccessedAt);
            final Long _tmpLastSyncedAt = _cursor.isNull(_cursorIndexOfLastSyncedAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final String _tmpLastSyncStatus = _cursor.getString(_cursorIndexOfLastSyncStatus);
            final String _tmpLastSyncError = _cursor.isNull(_cursorIndexOfLastSyncError) ? null : _cursor.getString(_cursorIndexOfLastSyncError);
            final long _tmpLastSyncStateUpdatedAt = _cursor.getLong(_cursorIndexOfLastSyncStateUpdatedAt);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
            final int _tmpEntryCount = _cursor.getInt(_cursorIndexOfEntryCount);
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpKdbxMajorVersion = _cursor.getInt(_cursorIndexOfKdbxMajorVersion);
            final String _tmpCipherAlgorithm = _cursor.getString(_cursorIndexOfCipherAlgorithm);
            final String _tmpKdfAlgorithm = _cursor.getString(_cursorIndexOfKdfAlgorithm);
            final long _tmpKdfTransformRounds = _cursor.getLong(_cursorIndexOfKdfTransformRounds);
            final long _tmpKdfMemoryBytes = _cursor.getLong(_cursorIndexOfKdfMemoryBytes);
            final int _tmpKdfParallelism = _cursor.getInt(_cursorIndexOfKdfParallelism);
            _item = new LocalKeePassDatabase(_tmpId, _tmpName, _tmpFilePath, _tmpKeyFileUri, _tmpStorageLocation, _tmpSourceType, _tmpSourceId, _tmpOpenMode, _tmpWorkingCopyPath, _tmpCacheCopyPath, _tmpIsOfflineAvailable, _tmpEncryptedPassword, _tmpCreatedAt, _tmpLastAccessedAt, _tmpLastSyncedAt, _tmpLastSyncStatus, _tmpLastSyncError, _tmpLastSyncStateUpdatedAt, _tmpIsDefault, _tmpDescription, _tmpEntryCount, _tmpSortOrder, _tmpKdbxMajorVersion, _tmpCipherAlgorithm, _tmpKdfAlgorithm, _tmpKdfTransformRounds, _tmpKdfMemoryBytes, _tmpKdfParallelism);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
