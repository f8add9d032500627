/*
 * Room-backed SyncStateDao that keeps a JSON state string and an update time, keyed by database
 * id, in the mdbx_sync_states table. Reads run a bound SELECT from a pooled query. Writes go
 * through the INSERT OR REPLACE adapter or the shared DELETE statement, each inside an explicit
 * transaction. Every call is dispatched through CoroutinesRoom.execute, so callers suspend rather
 * than block.
 */
package app.vault2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SyncStateDao2 implements SyncStateDao {
   private final RoomDatabase __db;
   /**
    * Insert adapter reused by every upsert call, with its SQL taken from createQuery.
    */
   private final EntityInsertionAdapter<MdbxSyncStateEntity> __insertAdapterOfMdbxSyncStateEntity;
   /**
    * Shared statement for deletes; each acquire must be paired with a release so the cached
    * statement can be reused.
    */
   private final SharedSQLiteStatement __deleteAdapterOfMdbxSyncStateEntity;

   public SyncStateDao2(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfMdbxSyncStateEntity = new EntityInsertionAdapter<MdbxSyncStateEntity>(__db) {
         @Override
         protected String createQuery() {
            // OR REPLACE turns a unique-key conflict into a replacement of the existing row, which
            // is what lets upsert overwrite a stored state.
            return "INSERT OR REPLACE INTO `mdbx_sync_states` (`database_id`,`state_json`,`updated_at`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, MdbxSyncStateEntity entity) {
            // Bind indexes are 1-based and must follow the column order in the INSERT text.
            statement.bindLong(1, entity.getDatabaseId());
            statement.bindString(2, entity.getStateJson());
            statement.bindLong(3, entity.getUpdatedAt());
         }
      };
      this.__deleteAdapterOfMdbxSyncStateEntity = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM mdbx_sync_states WHERE database_id = ?";
         }
      };
   }

   @Override
   public Object getByDatabaseId(final long databaseId, Continuation<? super MdbxSyncStateEntity> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mdbx_sync_states WHERE database_id = ?", 1);
      query.bindLong(1, databaseId);
      // Passed to execute so that cancelling the calling coroutine can abort the running query.
      final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<MdbxSyncStateEntity>() {
         public MdbxSyncStateEntity call() {
            MdbxSyncStateEntity result = null;
            Cursor _cursor = DBUtil.query(SyncStateDao2.this.__db, query, false, (CancellationSignal)null);
            try {
               // Each column lookup throws if the table lacks that name, rather than reading the
               // wrong column.
               int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "database_id");
               int _cursorIndexOfStateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "state_json");
               int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
               // Only the first row is mapped; an empty result leaves result null, and the caller
               // receives null.
               if (_cursor.moveToFirst()) {
                  long _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
                  String _tmpStateJson = _cursor.getString(_cursorIndexOfStateJson);
                  long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  result = new MdbxSyncStateEntity(_tmpDatabaseId, _tmpStateJson, _tmpUpdatedAt);
               }
            } finally {
               // The cursor is closed and the pooled query released even on failure, and the query
               // must not be used after release.
               _cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object upsert(final MdbxSyncStateEntity state, Continuation<? super Unit> continuation) {
      // true asks Room to run this write in its transaction context.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            // If insert throws, endTransaction runs without setTransactionSuccessful and the write
            // is rolled back.
            SyncStateDao2.this.__db.beginTransaction();

            Unit result;
            try {
               SyncStateDao2.this.__insertAdapterOfMdbxSyncStateEntity.insert(state);
               SyncStateDao2.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               SyncStateDao2.this.__db.endTransaction();
            }

            return result;
         }
      }, (Continuation)continuation);
   }

   @Override
   public Object deleteByDatabaseId(final long databaseId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         public Unit call() {
            // The outer finally returns the statement to the shared pool even when the transaction
            // itself fails.
            SupportSQLiteStatement _stmt = SyncStateDao2.this.__deleteAdapterOfMdbxSyncStateEntity.acquire();
            _stmt.bindLong(1, databaseId);

            Unit result;
            try {
               SyncStateDao2.this.__db.beginTransaction();

               try {
                  // Deleting an id that has no row affects zero rows and is not treated as an
                  // error.
                  _stmt.executeUpdateDelete();
                  SyncStateDao2.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  SyncStateDao2.this.__db.endTransaction();
               }
            } finally {
               SyncStateDao2.this.__deleteAdapterOfMdbxSyncStateEntity.release(_stmt);
            }

            return result;
         }
      }, (Continuation)continuation);
   }

   /**
    * No type converters are needed because every bound column is a plain long or String.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
