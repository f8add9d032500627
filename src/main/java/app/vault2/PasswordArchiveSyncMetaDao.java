/*
 * Holds the write pieces for the password_archive_sync_meta table: an insertion adapter and a
 * delete-by-entry_id statement. Each row is keyed by entry_id and records the provider type, the
 * optional origin fields, a sync status, the last error and an update time.
 */
package app.vault2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class PasswordArchiveSyncMetaDao implements PasswordArchiveSyncMetaStore {
   @NonNull
   private final RoomDatabase __db;
   @NonNull
   private final EntityInsertionAdapter<PasswordArchiveSyncMeta> __insertionAdapterOfPasswordArchiveSyncMeta;
   @NonNull
   private final SharedSQLiteStatement __preparedStmtOfDelete;

   public PasswordArchiveSyncMetaDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfPasswordArchiveSyncMeta = new EntityInsertionAdapter<PasswordArchiveSyncMeta>(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // There is no nullif on entry_id, so the caller's id is stored as given. OR REPLACE
            // means a second write for the same entry overwrites the first row.
            return "INSERT OR REPLACE INTO `password_archive_sync_meta` (`entry_id`,`provider_type`,`origin_keepass_database_id`,`origin_keepass_group_path`,`origin_mivera_folder_id`,`sync_status`,`last_error`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PasswordArchiveSyncMeta entity) {
            // Parameter order must follow the column list in the insert query above.
            statement.bindLong(1, entity.getEntryId());
            statement.bindString(2, entity.getProviderType());
            // The origin database id is a boxed nullable Long, so absence is stored as NULL rather
            // than 0.
            if (entity.getOriginKeepassDatabaseId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, entity.getOriginKeepassDatabaseId());
            }
            if (entity.getOriginKeepassGroupPath() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getOriginKeepassGroupPath());
            }
            if (entity.getOriginMiveraFolderId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getOriginMiveraFolderId());
            }
            // The sync status is stored as text, bound without a null check.
            statement.bindString(6, entity.getSyncStatus());
            if (entity.getLastError() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getLastError());
            }
            // The update time is bound as a raw long.
            statement.bindLong(8, entity.getUpdatedAt());
         }
      };
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Removes the single row for one entry_id.
            return "DELETE FROM password_archive_sync_meta WHERE entry_id = ?";
         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
