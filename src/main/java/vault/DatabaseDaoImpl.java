package vault;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.vault2.DatabaseDao;
import app.vault2.DatabaseEntry;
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
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of [DatabaseDao] over `local_mdbx_databases`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseDaoImpl implements DatabaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseEntry> __insertionAdapterOfDatabaseEntry;

  public DatabaseDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseEntry = new EntityInsertionAdapter<DatabaseEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `local_mdbx_databases` (`id`,`name`,`file_path`,`storage_location`,`source_type`,`source_id`,`engine_type`,`tiga_mode`,`encrypted_password`,`unlock_method`,`kdf_profile`,`key_file_name`,`key_file_uri`,`key_file_fingerprint`,`description`,`created_at`,`last_accessed_at`,`last_synced_at`,`is_default`,`project_count`,`sort_order`,`working_copy_path`,`cache_copy_path`,`external_tree_uri`,`is_offline_available`,`last_sync_status`,`last_sync_error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DatabaseEntry entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getFilePath());
        statement.bindString(4, entity.getStorageLocation());
        statement.bindString(5, entity.getSourceType());
        if (entity.getSourceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSourceId());
        }
        statement.bindString(7, entity.getEngineType());
        statement.bindString(8, entity.getTigaMode());
        if (entity.getEncryptedPassword() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEncryptedPassword());
        }
        statement.bindString(10, entity.getUnlockMethod());
        statement.bindString(11, entity.getKdfProfile());
        if (entity.getKeyFileName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getKeyFileName());
        }
        if (entity.getKeyFileUri() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKeyFileUri());
        }
        if (entity.getKeyFileFingerprint() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getKeyFileFingerprint());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDescription());
        }
        statement.bindLong(16, entity.getCreatedAt());
        statement.bindLong(17, entity.getLastAccessedAt());
        if (entity.getLastSyncedAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getLastSyncedAt());
        }
        statement.bindLong(19, entity.isDefault() ? 1L : 0L);
        statement.bindLong(20, entity.getProjectCount());
        statement.bindLong(21, entity.getSortOrder());
        if (entity.getWorkingCopyPath() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWorkingCopyPath());
        }
        if (entity.getCacheCopyPath() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCacheCopyPath());
        }
        if (entity.getExternalTreeUri() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getExternalTreeUri());
        }
        statement.bindLong(25, entity.isOfflineAvailable() ? 1L : 0L);
        statement.bindString(26, entity.getLastSyncStatus());
        if (entity.getLastSyncError() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLastSyncError());
        }
      }
    };
  }

  @Override
  public Flow<List<DatabaseEntry>> observeAll() {
    final String _sql = "SELECT * FROM local_mdbx_databases ORDER BY sort_order ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"local_mdbx_databases"}, new Callable<List<DatabaseEntry>>() {
      @Override
      public List<DatabaseEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_location");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfEngineType = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_type");
          final int _cursorIndexOfTigaMode = CursorUtil.getColumnIndexOrThrow(_cursor, "tiga_mode");
          final int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_password");
          final int _cursorIndexOfUnlockMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_method");
          final int _cursorIndexOfKdfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_profile");
          final int _cursorIndexOfKeyFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_name");
          final int _cursorIndexOfKeyFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_uri");
          final int _cursorIndexOfKeyFileFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_fingerprint");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed_at");
          final int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfProjectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "project_count");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfWorkingCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "working_copy_path");
          final int _cursorIndexOfCacheCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_copy_path");
          final int _cursorIndexOfExternalTreeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "external_tree_uri");
          final int _cursorIndexOfIsOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_available");
          final int _cursorIndexOfLastSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_status");
          final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_error");
          final List<DatabaseEntry> _result = new ArrayList<DatabaseEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpStorageLocation = _cursor.getString(_cursorIndexOfStorageLocation);
            final String _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            final Long _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getLong(_cursorIndexOfSourceId);
            final String _tmpEngineType = _cursor.getString(_cursorIndexOfEngineType);
            final String _tmpTigaMode = _cursor.getString(_cursorIndexOfTigaMode);
            final String _tmpEncryptedPassword = _cursor.isNull(_cursorIndexOfEncryptedPassword) ? null : _cursor.getString(_cursorIndexOfEncryptedPassword);
            final String _tmpUnlockMethod = _cursor.getString(_cursorIndexOfUnlockMethod);
            final String _tmpKdfProfile = _cursor.getString(_cursorIndexOfKdfProfile);
            final String _tmpKeyFileName = _cursor.isNull(_cursorIndexOfKeyFileName) ? null : _cursor.getString(_cursorIndexOfKeyFileName);
            final String _tmpKeyFileUri = _cursor.isNull(_cursorIndexOfKeyFileUri) ? null : _cursor.getString(_cursorIndexOfKeyFileUri);
            final String _tmpKeyFileFingerprint = _cursor.isNull(_cursorIndexOfKeyFileFingerprint) ? null : _cursor.getString(_cursorIndexOfKeyFileFingerprint);
            final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastAccessedAt = _cursor.getLong(_cursorIndexOfLastAccessedAt);
            final Long _tmpLastSyncedAt = _cursor.isNull(_cursorIndexOfLastSyncedAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final int _tmpProjectCount = _cursor.getInt(_cursorIndexOfProjectCount);
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpWorkingCopyPath = _cursor.isNull(_cursorIndexOfWorkingCopyPath) ? null : _cursor.getString(_cursorIndexOfWorkingCopyPath);
            final String _tmpCacheCopyPath = _cursor.isNull(_cursorIndexOfCacheCopyPath) ? null : _cursor.getString(_cursorIndexOfCacheCopyPath);
            final String _tmpExternalTreeUri = _cursor.isNull(_cursorIndexOfExternalTreeUri) ? null : _cursor.getString(_cursorIndexOfExternalTreeUri);
            final boolean _tmpIsOfflineAvailable = _cursor.getInt(_cursorIndexOfIsOfflineAvailable) != 0;
            final String _tmpLastSyncStatus = _cursor.getString(_cursorIndexOfLastSyncStatus);
            final String _tmpLastSyncError = _cursor.isNull(_cursorIndexOfLastSyncError) ? null : _cursor.getString(_cursorIndexOfLastSyncError);
            _item = new DatabaseEntry(_tmpId, _tmpName, _tmpFilePath, _tmpStorageLocation, _tmpSourceType, _tmpSourceId, _tmpEngineType, _tmpTigaMode, _tmpEncryptedPassword, _tmpUnlockMethod, _tmpKdfProfile, _tmpKeyFileName, _tmpKeyFileUri, _tmpKeyFileFingerprint, _tmpDescription, _tmpCreatedAt, _tmpLastAccessedAt, _tmpLastSyncedAt, _tmpIsDefault, _tmpProjectCount, _tmpSortOrder, _tmpWorkingCopyPath, _tmpCacheCopyPath, _tmpExternalTreeUri, _tmpIsOfflineAvailable, _tmpLastSyncStatus, _tmpLastSyncError);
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
  public Flow<List<DatabaseEntry>> getAllDatabases() {
    final String _sql = "SELECT * FROM local_mdbx_databases ORDER BY sort_order ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"local_mdbx_databases"}, new Callable<List<DatabaseEntry>>() {
      @Override
      public List<DatabaseEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_location");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfEngineType = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_type");
          final int _cursorIndexOfTigaMode = CursorUtil.getColumnIndexOrThrow(_cursor, "tiga_mode");
          final int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_password");
          final int _cursorIndexOfUnlockMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_method");
          final int _cursorIndexOfKdfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_profile");
          final int _cursorIndexOfKeyFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_name");
          final int _cursorIndexOfKeyFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_uri");
          final int _cursorIndexOfKeyFileFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_fingerprint");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed_at");
          final int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfProjectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "project_count");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfWorkingCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "working_copy_path");
          final int _cursorIndexOfCacheCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_copy_path");
          final int _cursorIndexOfExternalTreeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "external_tree_uri");
          final int _cursorIndexOfIsOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_available");
          final int _cursorIndexOfLastSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_status");
          final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_error");
          final List<DatabaseEntry> _result = new ArrayList<DatabaseEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpStorageLocation = _cursor.getString(_cursorIndexOfStorageLocation);
            final String _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            final Long _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getLong(_cursorIndexOfSourceId);
            final String _tmpEngineType = _cursor.getString(_cursorIndexOfEngineType);
            final String _tmpTigaMode = _cursor.getString(_cursorIndexOfTigaMode);
            final String _tmpEncryptedPassword = _cursor.isNull(_cursorIndexOfEncryptedPassword) ? null : _cursor.getString(_cursorIndexOfEncryptedPassword);
            final String _tmpUnlockMethod = _cursor.getString(_cursorIndexOfUnlockMethod);
            final String _tmpKdfProfile = _cursor.getString(_cursorIndexOfKdfProfile);
            final String _tmpKeyFileName = _cursor.isNull(_cursorIndexOfKeyFileName) ? null : _cursor.getString(_cursorIndexOfKeyFileName);
            final String _tmpKeyFileUri = _cursor.isNull(_cursorIndexOfKeyFileUri) ? null : _cursor.getString(_cursorIndexOfKeyFileUri);
            final String _tmpKeyFileFingerprint = _cursor.isNull(_cursorIndexOfKeyFileFingerprint) ? null : _cursor.getString(_cursorIndexOfKeyFileFingerprint);
            final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastAccessedAt = _cursor.getLong(_cursorIndexOfLastAccessedAt);
            final Long _tmpLastSyncedAt = _cursor.isNull(_cursorIndexOfLastSyncedAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final int _tmpProjectCount = _cursor.getInt(_cursorIndexOfProjectCount);
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpWorkingCopyPath = _cursor.isNull(_cursorIndexOfWorkingCopyPath) ? null : _cursor.getString(_cursorIndexOfWorkingCopyPath);
            final String _tmpCacheCopyPath = _cursor.isNull(_cursorIndexOfCacheCopyPath) ? null : _cursor.getString(_cursorIndexOfCacheCopyPath);
            final String _tmpExternalTreeUri = _cursor.isNull(_cursorIndexOfExternalTreeUri) ? null : _cursor.getString(_cursorIndexOfExternalTreeUri);
            final boolean _tmpIsOfflineAvailable = _cursor.getInt(_cursorIndexOfIsOfflineAvailable) != 0;
            final String _tmpLastSyncStatus = _cursor.getString(_cursorIndexOfLastSyncStatus);
            final String _tmpLastSyncError = _cursor.isNull(_cursorIndexOfLastSyncError) ? null : _cursor.getString(_cursorIndexOfLastSyncError);
            _item = new DatabaseEntry(_tmpId, _tmpName, _tmpFilePath, _tmpStorageLocation, _tmpSourceType, _tmpSourceId, _tmpEngineType, _tmpTigaMode, _tmpEncryptedPassword, _tmpUnlockMethod, _tmpKdfProfile, _tmpKeyFileName, _tmpKeyFileUri, _tmpKeyFileFingerprint, _tmpDescription, _tmpCreatedAt, _tmpLastAccessedAt, _tmpLastSyncedAt, _tmpIsDefault, _tmpProjectCount, _tmpSortOrder, _tmpWorkingCopyPath, _tmpCacheCopyPath, _tmpExternalTreeUri, _tmpIsOfflineAvailable, _tmpLastSyncStatus, _tmpLastSyncError);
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
  public Object findVault(final long id, final Continuation<? super DatabaseEntry> $completion) {
    final String _sql = "SELECT * FROM local_mdbx_databases WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DatabaseEntry>() {
      @Override
      public DatabaseEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_location");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfEngineType = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_type");
          final int _cursorIndexOfTigaMode = CursorUtil.getColumnIndexOrThrow(_cursor, "tiga_mode");
          final int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_password");
          final int _cursorIndexOfUnlockMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_method");
          final int _cursorIndexOfKdfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_profile");
          final int _cursorIndexOfKeyFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_name");
          final int _cursorIndexOfKeyFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_uri");
          final int _cursorIndexOfKeyFileFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "key_file_fingerprint");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed_at");
          final int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfProjectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "project_count");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfWorkingCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "working_copy_path");
          final int _cursorIndexOfCacheCopyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_copy_path");
          final int _cursorIndexOfExternalTreeUri = CursorUtil.getColumnIndexOrThrow(_cursor, "external_tree_uri");
          final int _cursorIndexOfIsOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_available");
          final int _cursorIndexOfLastSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_status");
          final int _cursorIndexOfLastSyncError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_error");
          final DatabaseEntry _result;
          if (_cursor.moveToFirst()) {
            final DatabaseEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpStorageLocation = _cursor.getString(_cursorIndexOfStorageLocation);
            final String _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            final Long _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getLong(_cursorIndexOfSourceId);
            final String _tmpEngineType = _cursor.getString(_cursorIndexOfEngineType);
            final String _tmpTigaMode = _cursor.getString(_cursorIndexOfTigaMode);
            final String _tmpEncryptedPassword = _cursor.isNull(_cursorIndexOfEncryptedPassword) ? null : _cursor.getString(_cursorIndexOfEncryptedPassword);
            final String _tmpUnlockMethod = _cursor.getString(_cursorIndexOfUnlockMethod);
            final String _tmpKdfProfile = _cursor.getString(_cursorIndexOfKdfProfile);
            final String _tmpKeyFileName = _cursor.isNull(_cursorIndexOfKeyFileName) ? null : _cursor.getString(_cursorIndexOfKeyFileName);
            final String _tmpKeyFileUri = _cursor.isNull(_cursorIndexOfKeyFileUri) ? null : _cursor.getString(_cursorIndexOfKeyFileUri);
            final String _tmpKeyFileFingerprint = _cursor.isNull(_cursorIndexOfKeyFileFingerprint) ? null : _cursor.getString(_cursorIndexOfKeyFileFingerprint);
            final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastAccessedAt = _cursor.getLong(_cursorIndexOfLastAccessedAt);
            final Long _tmpLastSyncedAt = _cursor.isNull(_cursorIndexOfLastSyncedAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncedAt);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final int _tmpProjectCount = _cursor.getInt(_cursorIndexOfProjectCount);
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpWorkingCopyPath = _cursor.isNull(_cursorIndexOfWorkingCopyPath) ? null : _cursor.getString(_cursorIndexOfWorkingCopyPath);
            final String _tmpCacheCopyPath = _cursor.isNull(_cursorIndexOfCacheCopyPath) ? null : _cursor.getString(_cursorIndexOfCacheCopyPath);
            final String _tmpExternalTreeUri = _cursor.isNull(_cursorIndexOfExternalTreeUri) ? null : _cursor.getString(_cursorIndexOfExternalTreeUri);
            final boolean _tmpIsOfflineAvailable = _cursor.getInt(_cursorIndexOfIsOfflineAvailable) != 0;
            final String _tmpLastSyncStatus = _cursor.getString(_cursorIndexOfLastSyncStatus);
            final String _tmpLastSyncError = _cursor.isNull(_cursorIndexOfLastSyncError) ? null : _cursor.getString(_cursorIndexOfLastSyncError);
            _item = new DatabaseEntry(_tmpId, _tmpName, _tmpFilePath, _tmpStorageLocation, _tmpSourceType, _tmpSourceId, _tmpEngineType, _tmpTigaMode, _tmpEncryptedPassword, _tmpUnlockMethod, _tmpKdfProfile, _tmpKeyFileName, _tmpKeyFileUri, _tmpKeyFileFingerprint, _tmpDescription, _tmpCreatedAt, _tmpLastAccessedAt, _tmpLastSyncedAt, _tmpIsDefault, _tmpProjectCount, _tmpSortOrder, _tmpWorkingCopyPath, _tmpCacheCopyPath, _tmpExternalTreeUri, _tmpIsOfflineAvailable, _tmpLastSyncStatus, _tmpLastSyncError);
            _result = _item;
          } else {
            _result = null;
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
  public Object insert(final DatabaseEntry entry, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseEntry.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
