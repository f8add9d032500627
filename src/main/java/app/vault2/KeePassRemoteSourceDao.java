/*
 * Persists KeepassRemoteSource objects in the keepass_remote_sources table through Room, and
 * implements KeePassRemoteSourceStore. An insert goes through an INSERT OR REPLACE adapter, a save
 * goes through an UPDATE OR ABORT adapter keyed by id, and findById maps one cursor row back to an
 * object. The provider enum is stored as text: toProviderString writes it and fromProviderString
 * reads it back. Every public method hands a Callable to CoroutinesRoom.execute together with the
 * caller's continuation. The two write methods wrap their statement in a transaction that commits
 * only when setTransactionSuccessful is reached.
 */
package app.vault2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class KeePassRemoteSourceDao implements KeePassRemoteSourceStore {
   /**
    * Database shared by every adapter and statement here, and used by each callable to open
    * transactions and run queries.
    */
   @NonNull
   private final RoomDatabase __db;
   /**
    * Binds all sixteen columns of one entity into the insert statement built in the constructor.
    */
   @NonNull
   private final EntityInsertionAdapter<KeepassRemoteSource> __insertionAdapterOfKeepassRemoteSource;
   /**
    * Deletes by primary key and binds only the entity's id.
    */
   @NonNull
   private final EntityDeletionOrUpdateAdapter<KeepassRemoteSource> __deletionAdapterOfKeepassRemoteSource;
   /**
    * Rewrites every column of the row whose id matches the entity's id.
    */
   @NonNull
   private final EntityDeletionOrUpdateAdapter<KeepassRemoteSource> __updateAdapterOfKeepassRemoteSource;
   /**
    * Reusable compiled statement that deletes one row by id; Room's acquire and release let it be
    * shared instead of recompiled.
    */
   @NonNull
   private final SharedSQLiteStatement __preparedStmtOfDelete;

   public KeePassRemoteSourceDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfKeepassRemoteSource = new EntityInsertionAdapter<KeepassRemoteSource>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other
            // id is kept. OR REPLACE then deletes a conflicting row before inserting, so id 0
            // yields a new row, while id 7 overwrites row 7.
            return "INSERT OR REPLACE INTO `keepass_remote_sources` (`id`,`provider_type`,`display_name`,`remote_path`,`remote_parent_path`,`base_url`,`account_id`,`drive_id`,`item_id`,`username_encrypted`,`password_encrypted`,`token_ref`,`allow_metered_network`,`auto_sync_enabled`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final KeepassRemoteSource entity) {
            // Parameter indexes must follow the column order in the query above; moving a column
            // without renumbering would store values in the wrong columns.
            statement.bindLong(1, entity.getId());
            // The provider is stored as its constant's exact name, which fromProviderString must
            // read back unchanged.
            statement.bindString(2, KeePassRemoteSourceDao.this.toProviderString(entity.getProviderType()));
            // Display name and remote path are bound without a null check, so the entity must
            // supply non-null values for them.
            statement.bindString(3, entity.getDisplayName());
            statement.bindString(4, entity.getRemotePath());
            // Each nullable text column becomes SQL NULL when its value is absent, not an empty
            // string, and findById turns it back into null.
            if (entity.getRemoteParentPath() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getRemoteParentPath());
            }

            if (entity.getBaseUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getBaseUrl());
            }

            if (entity.getAccountId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getAccountId());
            }

            if (entity.getDriveId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getDriveId());
            }

            if (entity.getItemId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getItemId());
            }

            if (entity.getUsernameEncrypted() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getUsernameEncrypted());
            }

            if (entity.getPasswordEncrypted() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getPasswordEncrypted());
            }

            if (entity.getTokenRef() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getTokenRef());
            }

            // Booleans are stored as 1 or 0, and findById treats any non-zero value as true.
            long _tmp = (long)(entity.getAllowMeteredNetwork() ? 1 : 0);
            statement.bindLong(13, _tmp);
            _tmp = (long)(entity.getAutoSyncEnabled() ? 1 : 0);
            statement.bindLong(14, _tmp);
            // Timestamps are bound as raw longs; this class neither reads nor changes their unit.
            statement.bindLong(15, entity.getCreatedAt());
            statement.bindLong(16, entity.getUpdatedAt());
         }
      };
      this.__deletionAdapterOfKeepassRemoteSource = new EntityDeletionOrUpdateAdapter<KeepassRemoteSource>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM `keepass_remote_sources` WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final KeepassRemoteSource entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      this.__updateAdapterOfKeepassRemoteSource = new EntityDeletionOrUpdateAdapter<KeepassRemoteSource>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // The 17th parameter is the WHERE id. OR ABORT makes a constraint violation fail the
            // statement, and save's transaction then ends without committing.
            return "UPDATE OR ABORT `keepass_remote_sources` SET `id` = ?,`provider_type` = ?,`display_name` = ?,`remote_path` = ?,`remote_parent_path` = ?,`base_url` = ?,`account_id` = ?,`drive_id` = ?,`item_id` = ?,`username_encrypted` = ?,`password_encrypted` = ?,`token_ref` = ?,`allow_metered_network` = ?,`auto_sync_enabled` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final KeepassRemoteSource entity) {
            // Parameters 1 to 16 use the same order and null handling as the insert adapter.
            statement.bindLong(1, entity.getId());
            statement.bindString(2, KeePassRemoteSourceDao.this.toProviderString(entity.getProviderType()));
            statement.bindString(3, entity.getDisplayName());
            statement.bindString(4, entity.getRemotePath());
            if (entity.getRemoteParentPath() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getRemoteParentPath());
            }

            if (entity.getBaseUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getBaseUrl());
            }

            if (entity.getAccountId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getAccountId());
            }

            if (entity.getDriveId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getDriveId());
            }

            if (entity.getItemId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getItemId());
            }

            if (entity.getUsernameEncrypted() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getUsernameEncrypted());
            }

            if (entity.getPasswordEncrypted() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getPasswordEncrypted());
            }

            if (entity.getTokenRef() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getTokenRef());
            }

            long _tmp = (long)(entity.getAllowMeteredNetwork() ? 1 : 0);
            statement.bindLong(13, _tmp);
            _tmp = (long)(entity.getAutoSyncEnabled() ? 1 : 0);
            statement.bindLong(14, _tmp);
            statement.bindLong(15, entity.getCreatedAt());
            statement.bindLong(16, entity.getUpdatedAt());
            // The WHERE clause uses the same id as column 1, so the row keeps its key. If no row
            // has that id, nothing changes and no error is raised.
            statement.bindLong(17, entity.getId());
         }
      };
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM keepass_remote_sources WHERE id = ?";
         }
      };
   }

   /**
    * Maps each RemoteProvider constant to its name. A null provider makes the enum switch throw
    * NullPointerException, and the default branch rejects any constant not listed.
    */
   private final String toProviderString(RemoteProvider self) {
      String value;
      switch (self) {
         case WEBDAV:
            value = "WEBDAV";
            break;
         case ONEDRIVE:
            value = "ONEDRIVE";
            break;
         case GOOGLE_DRIVE:
            value = "GOOGLE_DRIVE";
            break;
         default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + self);
      }

      return value;
   }

   /**
    * Inverse of toProviderString, and case-sensitive: stored text such as "webdav" throws
    * IllegalArgumentException, which then propagates out of findById.
    */
   private final RemoteProvider fromProviderString(String value) {
      switch (value) {
         case "WEBDAV":
            return RemoteProvider.WEBDAV;
         case "ONEDRIVE":
            return RemoteProvider.ONEDRIVE;
         case "GOOGLE_DRIVE":
            return RemoteProvider.GOOGLE_DRIVE;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
   }

   /**
    * Looks up one row by id on Room's query executor outside a transaction. The cancellation
    * signal lets coroutine cancellation abort the running query.
    */
   @Override
   public Object findById(final long id, @NonNull final Continuation<? super KeepassRemoteSource> continuation) {
      // Takes a pooled query with one argument slot; it goes back to the pool in the finally block
      // below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM keepass_remote_sources WHERE id = ?", 1);
      _statement.bindLong(1, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<KeepassRemoteSource>() {
         @Override
         public KeepassRemoteSource call() throws Exception {
            // The query runs inside the callable, so it runs on Room's thread and not on the
            // caller's.
            Cursor _cursor = DBUtil.query(KeePassRemoteSourceDao.this.__db, _statement, false, (CancellationSignal)null);

            KeepassRemoteSource source;
            try {
               // Columns are resolved by name, so the column order of SELECT * does not matter; a
               // missing column throws at once.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfProviderType = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_type");
               int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
               int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_path");
               int _cursorIndexOfRemoteParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_parent_path");
               int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
               int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
               int _cursorIndexOfUsernameEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "username_encrypted");
               int _cursorIndexOfPasswordEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "password_encrypted");
               int _cursorIndexOfTokenRef = CursorUtil.getColumnIndexOrThrow(_cursor, "token_ref");
               int _cursorIndexOfAllowMeteredNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_metered_network");
               int _cursorIndexOfAutoSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_sync_enabled");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
               KeepassRemoteSource _result;
               // Only the first row is read because id is the key. An empty result resolves the
               // continuation to null instead of throwing.
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  // An unrecognised provider string makes the whole lookup fail, not just this one
                  // field.
                  RemoteProvider _tmpProviderType = KeePassRemoteSourceDao.this.fromProviderString(_cursor.getString(_cursorIndexOfProviderType));
                  String _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                  String _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);
                  String _tmpRemoteParentPath;
                  // Each nullable column is checked with isNull first, so SQL NULL maps to Java
                  // null rather than to a string.
                  if (_cursor.isNull(_cursorIndexOfRemoteParentPath)) {
                     _tmpRemoteParentPath = null;
                  } else {
                     _tmpRemoteParentPath = _cursor.getString(_cursorIndexOfRemoteParentPath);
                  }

                  String _tmpBaseUrl;
                  if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
                     _tmpBaseUrl = null;
                  } else {
                     _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                  }

                  String _tmpAccountId;
                  if (_cursor.isNull(_cursorIndexOfAccountId)) {
                     _tmpAccountId = null;
                  } else {
                     _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                  }

                  String _tmpDriveId;
                  if (_cursor.isNull(_cursorIndexOfDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
                  }

                  String _tmpItemId;
                  if (_cursor.isNull(_cursorIndexOfItemId)) {
                     _tmpItemId = null;
                  } else {
                     _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                  }

                  String _tmpUsernameEncrypted;
                  if (_cursor.isNull(_cursorIndexOfUsernameEncrypted)) {
                     _tmpUsernameEncrypted = null;
                  } else {
                     _tmpUsernameEncrypted = _cursor.getString(_cursorIndexOfUsernameEncrypted);
                  }

                  String _tmpPasswordEncrypted;
                  if (_cursor.isNull(_cursorIndexOfPasswordEncrypted)) {
                     _tmpPasswordEncrypted = null;
                  } else {
                     _tmpPasswordEncrypted = _cursor.getString(_cursorIndexOfPasswordEncrypted);
                  }

                  String _tmpTokenRef;
                  if (_cursor.isNull(_cursorIndexOfTokenRef)) {
                     _tmpTokenRef = null;
                  } else {
                     _tmpTokenRef = _cursor.getString(_cursorIndexOfTokenRef);
                  }

                  boolean _tmpAllowMeteredNetwork;
                  // The integer 0 maps to false and any other value to true, matching the 1 or 0
                  // written by the adapters.
                  if (_cursor.getInt(_cursorIndexOfAllowMeteredNetwork) != 0) {
                     _tmpAllowMeteredNetwork = true;
                  } else {
                     _tmpAllowMeteredNetwork = false;
                  }

                  boolean _tmpAutoSyncEnabled;
                  if (_cursor.getInt(_cursorIndexOfAutoSyncEnabled) != 0) {
                     _tmpAutoSyncEnabled = true;
                  } else {
                     _tmpAutoSyncEnabled = false;
                  }

                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  _result = new KeepassRemoteSource(_tmpId, _tmpProviderType, _tmpDisplayName, _tmpRemotePath, _tmpRemoteParentPath, _tmpBaseUrl, _tmpAccountId, _tmpDriveId, _tmpItemId, _tmpUsernameEncrypted, _tmpPasswordEncrypted, _tmpTokenRef, _tmpAllowMeteredNetwork, _tmpAutoSyncEnabled, _tmpCreatedAt, _tmpUpdatedAt);
               } else {
                  _result = null;
               }

               source = _result;
            } finally {
               // The cursor closes and the statement returns to the pool even when mapping throws;
               // the statement must not be used after release.
               _cursor.close();
               _statement.release();
            }

            return source;
         }
      }, continuation);
   }

   /**
    * Inserts inside a transaction and resolves to the row id from insertAndReturnId; with id 0
    * this is the newly assigned key.
    */
   @Override
   public Object insert(@NonNull final KeepassRemoteSource source, @NonNull final Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            KeePassRemoteSourceDao.this.__db.beginTransaction();
            try {
               final Long _result = KeePassRemoteSourceDao.this.__insertionAdapterOfKeepassRemoteSource.insertAndReturnId(source);
               KeePassRemoteSourceDao.this.__db.setTransactionSuccessful();
               return _result;
            } finally {
               KeePassRemoteSourceDao.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Updates the existing row with the entity's id and resolves to Unit. The count returned by
    * handle is discarded, so a missing row goes unreported.
    */
   @Override
   public Object save(@NonNull final KeepassRemoteSource source, @NonNull final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            KeePassRemoteSourceDao.this.__db.beginTransaction();

            try {
               KeePassRemoteSourceDao.this.__updateAdapterOfKeepassRemoteSource.handle(source);
               KeePassRemoteSourceDao.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               KeePassRemoteSourceDao.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Returns an empty list because the provider mapping is done by this class's own methods
    * instead of by converter classes.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
