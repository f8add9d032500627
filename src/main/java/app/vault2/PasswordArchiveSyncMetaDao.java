package app.vault2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for password_archive_sync_meta. Its queries are built once in the constructor and
 * reused.
 */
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
            // On a uniqueness conflict, REPLACE deletes the clashing row and then inserts, so the
            // stored row is fully overwritten, not merged.
            return "INSERT OR REPLACE INTO `password_archive_sync_meta` (`entry_id`,`provider_type`,`origin_keepass_database_id`,`origin_keepass_group_path`,`origin_mivera_folder_id`,`sync_status`,`last_error`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
         }

         // No binding exists for this entity, so every insert through this adapter fails.
         @Override
         protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PasswordArchiveSyncMeta entity) {
            throw null;
         }
      };
      this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Deleting an entry_id that has no row changes nothing and raises no error.
            return "DELETE FROM password_archive_sync_meta WHERE entry_id = ?";
         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
