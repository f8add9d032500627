/*
 * Stores OperationLog records in the operation_logs table through Room, and implements
 * ChangeSetDao. Single and batch inserts go through an INSERT OR ABORT adapter, getAllLogs reads
 * every row oldest first, and clear empties the table. Further shared statements hold
 * delete-by-item, age-based delete and revert-flag queries. Each public method runs through
 * CoroutinesRoom.execute, and writes run in a transaction that rolls back when a statement throws.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OperationLogDao implements ChangeSetDao {
   @NonNull
   private final RoomDatabase __db;
   /**
    * Binds all ten columns of an OperationLog, in the order of the query below.
    */
   @NonNull
   private final EntityInsertionAdapter<OperationLog> __insertionAdapterOfOperationLog;
   /**
    * Deletes by primary key and binds only the id.
    */
   @NonNull
   private final EntityDeletionOrUpdateAdapter<OperationLog> __deletionAdapterOfOperationLog;
   /**
    * Each shared statement is compiled once and then reused through acquire and release, instead
    * of being prepared on every call.
    */
   @NonNull
   private final SharedSQLiteStatement __preparedStmtOfDeleteByItem;
   @NonNull
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   @NonNull
   private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
   @NonNull
   private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThanMatching;
   @NonNull
   private final SharedSQLiteStatement __preparedStmtOfMarkReverted;

   public OperationLogDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfOperationLog = new EntityInsertionAdapter<OperationLog>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // OR ABORT: a row whose id already exists fails the insert instead of replacing it,
            // unlike the remote-source table. An id of 0 becomes NULL, so a new id is assigned.
            return "INSERT OR ABORT INTO `operation_logs` (`id`,`itemType`,`itemId`,`itemTitle`,`operationType`,`changesJson`,`deviceId`,`deviceName`,`timestamp`,`isReverted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final OperationLog entity) {
            statement.bindLong(1, entity.getId());
            // Text columns are bound without null checks, so every string field must be non-null.
            // The item type is stored as a plain string, not converted from an enum here.
            statement.bindString(2, entity.getItemType());
            statement.bindLong(3, entity.getItemId());
            statement.bindString(4, entity.getItemTitle());
            statement.bindString(5, entity.getOperationType());
            statement.bindString(6, entity.getChangesJson());
            statement.bindString(7, entity.getDeviceId());
            statement.bindString(8, entity.getDeviceName());
            statement.bindLong(9, entity.getTimestamp());
            // The reverted flag is stored as 1 or 0, and getAllLogs reads any non-zero value as
            // true.
            final int _tmp = entity.isReverted() ? 1 : 0;
            statement.bindLong(10, (long)_tmp);
         }
      };
      this.__deletionAdapterOfOperationLog = new EntityDeletionOrUpdateAdapter<OperationLog>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM `operation_logs` WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final OperationLog entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      this.__preparedStmtOfDeleteByItem = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Parameter 1 is the item type string and parameter 2 the numeric item id; both must
            // match for a row to be removed.
            return "DELETE FROM operation_logs WHERE itemType = ? AND itemId = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM operation_logs";
         }
      };
      this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // The comparison is strict: with a cutoff of 1000, a row at 999 is deleted and a row
            // at 1000 is kept.
            return "DELETE FROM operation_logs WHERE timestamp < ?";
         }
      };
      this.__preparedStmtOfDeleteOlderThanMatching = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // The bound text is wrapped in % in SQL, so it matches any substring of changesJson. A
            // % or _ inside the bound text still acts as a wildcard, and SQLite's LIKE ignores
            // case for ASCII letters.
            return "DELETE FROM operation_logs WHERE timestamp < ? AND changesJson LIKE '%' || ? || '%'";
         }
      };
      this.__preparedStmtOfMarkReverted = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Parameter 1 is the new flag value, 1 or 0, and parameter 2 is the log id.
            return "UPDATE operation_logs SET isReverted = ? WHERE id = ?";
         }
      };
   }

   /**
    * Inserts the whole list in one transaction: if any row aborts, none of the list is kept. An
    * empty list commits with no change.
    */
   @Override
   public Object insertAll(@NonNull final List<OperationLog> logs, @NonNull final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            OperationLogDao.this.__db.beginTransaction();

            try {
               OperationLogDao.this.__insertionAdapterOfOperationLog.insert(logs);
               OperationLogDao.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               OperationLogDao.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Same insert as insert(), but resolves to the row id assigned to the new log.
    */
   @Override
   public Object insertLog(@NonNull final OperationLog log, @NonNull final Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            OperationLogDao.this.__db.beginTransaction();

            Long rowId;
            try {
               rowId = OperationLogDao.this.__insertionAdapterOfOperationLog.insertAndReturnId(log);
               OperationLogDao.this.__db.setTransactionSuccessful();
            } finally {
               OperationLogDao.this.__db.endTransaction();
            }

            return rowId;
         }
      }, continuation);
   }

   /**
    * Reads every log ordered by timestamp, oldest first. An empty table gives an empty list, never
    * null.
    */
   @Override
   public Object getAllLogs(@NonNull final Continuation<? super List<OperationLog>> continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM operation_logs ORDER BY timestamp ASC", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<OperationLog>>() {
         @Override
         public List<OperationLog> call() throws Exception {
            Cursor _cursor = DBUtil.query(OperationLogDao.this.__db, _statement, false, (CancellationSignal)null);

            List<OperationLog> logs;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
               int _cursorIndexOfItemTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTitle");
               int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
               int _cursorIndexOfChangesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "changesJson");
               int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
               int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfIsReverted = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverted");
               // The list is presized to the cursor's row count, so adding rows does not grow the
               // array.
               List<OperationLog> _result = new ArrayList<OperationLog>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                  long _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                  String _tmpItemTitle = _cursor.getString(_cursorIndexOfItemTitle);
                  String _tmpOperationType = _cursor.getString(_cursorIndexOfOperationType);
                  String _tmpChangesJson = _cursor.getString(_cursorIndexOfChangesJson);
                  String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                  String _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  // The integer 0 maps to false and any other value to true.
                  boolean _tmpIsReverted = _cursor.getInt(_cursorIndexOfIsReverted) != 0;
                  OperationLog _item = new OperationLog(_tmpId, _tmpItemType, _tmpItemId, _tmpItemTitle, _tmpOperationType, _tmpChangesJson, _tmpDeviceId, _tmpDeviceName, _tmpTimestamp, _tmpIsReverted);
                  _result.add(_item);
               }

               logs = _result;
            } finally {
               // The cursor closes and the pooled query is released even if mapping a row throws.
               _cursor.close();
               _statement.release();
            }

            return logs;
         }
      }, continuation);
   }

   /**
    * Inserts one log within a transaction and discards the new id; use insertLog when the id is
    * needed.
    */
   @Override
   public Object insert(@NonNull final OperationLog changeSet, @NonNull final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            OperationLogDao.this.__db.beginTransaction();
            try {
               OperationLogDao.this.__insertionAdapterOfOperationLog.insert(changeSet);
               OperationLogDao.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               OperationLogDao.this.__db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Deletes every row in operation_logs.
    */
   @Override
   public Object clear(@NonNull final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The statement is acquired before the transaction begins and released in the outer
            // finally, so it is returned even if the transaction throws.
            final SupportSQLiteStatement _stmt = OperationLogDao.this.__preparedStmtOfDeleteAll.acquire();
            try {
               OperationLogDao.this.__db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  OperationLogDao.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  OperationLogDao.this.__db.endTransaction();
               }
            } finally {
               OperationLogDao.this.__preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Returns an empty list because every column maps to a primitive or a String.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
