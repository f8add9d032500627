package vault;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.vault2.SecureItem;
import app.vault2.SyncDao;
import app.vault2.VaultItemKind;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of [SyncDao] over `secure_items` (notes, cards, documents, TOTP
 * entries). Deleting an item by id moves it to the trash; hardDeleteItem removes the row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDaoImpl implements SyncDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<SecureItem> __deletionAdapterOfSecureItem;

  private final EntityInsertionAdapter<SecureItem> __insertionAdapterOfSecureItem;

  private final EntityInsertionAdapter<SecureItem> __insertionAdapterOfSecureItem_replace;

  private final EntityDeletionOrUpdateAdapter<SecureItem> __updateAdapterOfSecureItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfHardDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemsByKind;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  private final SharedSQLiteStatement __preparedStmtOfRestoreItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCategory;

  public SyncDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfSecureItem = new EntityDeletionOrUpdateAdapter<SecureItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `secure_items` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SecureItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };

    this.__insertionAdapterOfSecureItem = new EntityInsertionAdapter<SecureItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `secure_items` (`id`,`itemType`,`title`,`notes`,`isFavorite`,`sortOrder`,`createdAt`,`updatedAt`,`itemData`,`imagePaths`,`categoryId`,`keepass_database_id`,`keepass_group_path`,`keepass_entry_uuid`,`keepass_group_uuid`,`mdbx_database_id`,`mdbx_folder_id`,`isDeleted`,`deletedAt`,`replica_group_id`,`mivera_vault_id`,`mivera_cipher_id`,`mivera_folder_id`,`mivera_revision_date`,`mivera_local_modified`,`sync_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SecureItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getItemType().name());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getNotes());
        statement.bindLong(5, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(6, entity.getSortOrder());
        final Date _date7 = entity.getCreatedAt();
        final Long _tmp7 = _date7 == null ? null : _date7.getTime();
        if (_tmp7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp7);
        }
        final Date _date8 = entity.getUpdatedAt();
        final Long _tmp8 = _date8 == null ? null : _date8.getTime();
        if (_tmp8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp8);
        }
        statement.bindString(9, entity.getItemData());
        statement.bindString(10, entity.getImagePaths());
        if (entity.getCategoryId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCategoryId());
        }
        if (entity.getKeepassDatabaseId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getKeepassDatabaseId());
        }
        if (entity.getKeepassGroupPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKeepassGroupPath());
        }
        if (entity.getKeepassEntryUuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getKeepassEntryUuid());
        }
        if (entity.getKeepassGroupUuid() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getKeepassGroupUuid());
        }
        if (entity.getMdbxDatabaseId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMdbxDatabaseId());
        }
        if (entity.getMdbxFolderId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMdbxFolderId());
        }
        statement.bindLong(18, entity.isDeleted() ? 1L : 0L);
        final Date _date19 = entity.getDeletedAt();
        final Long _tmp19 = _date19 == null ? null : _date19.getTime();
        if (_tmp19 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp19);
        }
        if (entity.getReplicaGroupId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getReplicaGroupId());
        }
        if (entity.getMiveraVaultId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getMiveraVaultId());
        }
        if (entity.getMiveraCipherId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getMiveraCipherId());
        }
        if (entity.getMiveraFolderId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getMiveraFolderId());
        }
        if (entity.getMiveraRevisionDate() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getMiveraRevisionDate());
        }
        statement.bindLong(25, entity.getMiveraLocalModified() ? 1L : 0L);
        statement.bindString(26, entity.getSyncStatus());
      }
    };

    this.__insertionAdapterOfSecureItem_replace = new EntityInsertionAdapter<SecureItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `secure_items` (`id`,`itemType`,`title`,`notes`,`isFavorite`,`sortOrder`,`createdAt`,`updatedAt`,`itemData`,`imagePaths`,`categoryId`,`keepass_database_id`,`keepass_group_path`,`keepass_entry_uuid`,`keepass_group_uuid`,`mdbx_database_id`,`mdbx_folder_id`,`isDeleted`,`deletedAt`,`replica_group_id`,`mivera_vault_id`,`mivera_cipher_id`,`mivera_folder_id`,`mivera_revision_date`,`mivera_local_modified`,`sync_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SecureItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getItemType().name());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getNotes());
        statement.bindLong(5, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(6, entity.getSortOrder());
        final Date _date7 = entity.getCreatedAt();
        final Long _tmp7 = _date7 == null ? null : _date7.getTime();
        if (_tmp7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp7);
        }
        final Date _date8 = entity.getUpdatedAt();
        final Long _tmp8 = _date8 == null ? null : _date8.getTime();
        if (_tmp8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp8);
        }
        statement.bindString(9, entity.getItemData());
        statement.bindString(10, entity.getImagePaths());
        if (entity.getCategoryId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCategoryId());
        }
        if (entity.getKeepassDatabaseId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getKeepassDatabaseId());
        }
        if (entity.getKeepassGroupPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKeepassGroupPath());
        }
        if (entity.getKeepassEntryUuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getKeepassEntryUuid());
        }
        if (entity.getKeepassGroupUuid() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getKeepassGroupUuid());
        }
        if (entity.getMdbxDatabaseId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMdbxDatabaseId());
        }
        if (entity.getMdbxFolderId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMdbxFolderId());
        }
        statement.bindLong(18, entity.isDeleted() ? 1L : 0L);
        final Date _date19 = entity.getDeletedAt();
        final Long _tmp19 = _date19 == null ? null : _date19.getTime();
        if (_tmp19 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp19);
        }
        if (entity.getReplicaGroupId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getReplicaGroupId());
        }
        if (entity.getMiveraVaultId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getMiveraVaultId());
        }
        if (entity.getMiveraCipherId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getMiveraCipherId());
        }
        if (entity.getMiveraFolderId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getMiveraFolderId());
        }
        if (entity.getMiveraRevisionDate() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getMiveraRevisionDate());
        }
        statement.bindLong(25, entity.getMiveraLocalModified() ? 1L : 0L);
        statement.bindString(26, entity.getSyncStatus());
      }
    };

    this.__updateAdapterOfSecureItem = new EntityDeletionOrUpdateAdapter<SecureItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `secure_items` SET `id` = ?,`itemType` = ?,`title` = ?,`notes` = ?,`isFavorite` = ?,`sortOrder` = ?,`createdAt` = ?,`updatedAt` = ?,`itemData` = ?,`imagePaths` = ?,`categoryId` = ?,`keepass_database_id` = ?,`keepass_group_path` = ?,`keepass_entry_uuid` = ?,`keepass_group_uuid` = ?,`mdbx_database_id` = ?,`mdbx_folder_id` = ?,`isDeleted` = ?,`deletedAt` = ?,`replica_group_id` = ?,`mivera_vault_id` = ?,`mivera_cipher_id` = ?,`mivera_folder_id` = ?,`mivera_revision_date` = ?,`mivera_local_modified` = ?,`sync_status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SecureItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getItemType().name());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getNotes());
        statement.bindLong(5, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(6, entity.getSortOrder());
        final Date _date7 = entity.getCreatedAt();
        final Long _tmp7 = _date7 == null ? null : _date7.getTime();
        if (_tmp7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp7);
        }
        final Date _date8 = entity.getUpdatedAt();
        final Long _tmp8 = _date8 == null ? null : _date8.getTime();
        if (_tmp8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp8);
        }
        statement.bindString(9, entity.getItemData());
        statement.bindString(10, entity.getImagePaths());
        if (entity.getCategoryId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCategoryId());
        }
        if (entity.getKeepassDatabaseId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getKeepassDatabaseId());
        }
        if (entity.getKeepassGroupPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getKeepassGroupPath());
        }
        if (entity.getKeepassEntryUuid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getKeepassEntryUuid());
        }
        if (entity.getKeepassGroupUuid() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getKeepassGroupUuid());
        }
        if (entity.getMdbxDatabaseId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMdbxDatabaseId());
        }
        if (entity.getMdbxFolderId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMdbxFolderId());
        }
        statement.bindLong(18, entity.isDeleted() ? 1L : 0L);
        final Date _date19 = entity.getDeletedAt();
        final Long _tmp19 = _date19 == null ? null : _date19.getTime();
        if (_tmp19 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp19);
        }
        if (entity.getReplicaGroupId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getReplicaGroupId());
        }
        if (entity.getMiveraVaultId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getMiveraVaultId());
        }
        if (entity.getMiveraCipherId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getMiveraCipherId());
        }
        if (entity.getMiveraFolderId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getMiveraFolderId());
        }
        if (entity.getMiveraRevisionDate() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getMiveraRevisionDate());
        }
        statement.bindLong(25, entity.getMiveraLocalModified() ? 1L : 0L);
        statement.bindString(26, entity.getSyncStatus());
        statement.bindLong(27, entity.getId());
      }
    };

    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE secure_items SET isDeleted = 1, deletedAt = CAST(strftime('%s', 'now') AS INTEGER) * 1000 WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfHardDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM secure_items WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteItemsByKind = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM secure_items WHERE itemType = ?";
        return _query;
      }
    };

    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE secure_items SET isDeleted = 1, deletedAt = CAST(strftime('%s', 'now') AS INTEGER) * 1000 WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfRestoreItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE secure_items SET isDeleted = 0, deletedAt = NULL WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM secure_items";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE secure_items SET title = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE secure_items SET categoryId = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object getItemById(final long id, final Continuation<? super SecureItem> $completion) {
    final String _sql = "SELECT * FROM secure_items WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SecureItem>() {
      @Override
      public SecureItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final SecureItem _result;
          if (_cursor.moveToFirst()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Object getAllItems(final Continuation<? super List<SecureItem>> $completion) {
    final String _sql = "SELECT * FROM secure_items WHERE isDeleted = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SecureItem>>() {
      @Override
      public List<SecureItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final List<SecureItem> _result = new ArrayList<SecureItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Object getAllItemsOfKind(final VaultItemKind kind, final Continuation<? super List<SecureItem>> $completion) {
    final String _sql = "SELECT * FROM secure_items WHERE itemType = ? ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, kind.name());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SecureItem>>() {
      @Override
      public List<SecureItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final List<SecureItem> _result = new ArrayList<SecureItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Object getItemsByKind(final VaultItemKind kind, final Continuation<? super List<SecureItem>> $completion) {
    final String _sql = "SELECT * FROM secure_items WHERE itemType = ? AND isDeleted = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, kind.name());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SecureItem>>() {
      @Override
      public List<SecureItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final List<SecureItem> _result = new ArrayList<SecureItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Flow<List<SecureItem>> observeAllItemsOfKind(final VaultItemKind kind) {
    final String _sql = "SELECT * FROM secure_items WHERE itemType = ? ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, kind.name());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"secure_items"}, new Callable<List<SecureItem>>() {
      @Override
      public List<SecureItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final List<SecureItem> _result = new ArrayList<SecureItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Object findItemById(final long id, final Continuation<? super SecureItem> $completion) {
    final String _sql = "SELECT * FROM secure_items WHERE id = ? AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SecureItem>() {
      @Override
      public SecureItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final SecureItem _result;
          if (_cursor.moveToFirst()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Object itemById(final long id, final Continuation<? super SecureItem> $completion) {
    final String _sql = "SELECT * FROM secure_items WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SecureItem>() {
      @Override
      public SecureItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final SecureItem _result;
          if (_cursor.moveToFirst()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Flow<List<SecureItem>> observeItemsByKind(final VaultItemKind kind) {
    final String _sql = "SELECT * FROM secure_items WHERE itemType = ? AND isDeleted = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, kind.name());
    return CoroutinesRoom.createFlow(__db, false, new String[] {"secure_items"}, new Callable<List<SecureItem>>() {
      @Override
      public List<SecureItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_database_id");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_path");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final List<SecureItem> _result = new ArrayList<SecureItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VaultItemKind _tmpItemType = VaultItemKind.valueOf(_cursor.getString(_cursorIndexOfItemType));
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final String _tmpItemData = _cursor.getString(_cursorIndexOfItemData);
            final String _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            final String _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item = new SecureItem(_tmpId, _tmpItemType, _tmpTitle, _tmpNotes, _tmpIsFavorite, _tmpSortOrder, _tmpCreatedAt, _tmpUpdatedAt, _tmpItemData, _tmpImagePaths, _tmpCategoryId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpIsDeleted, _tmpDeletedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraLocalModified, _tmpSyncStatus);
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
  public Object upsertItem(final SecureItem item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSecureItem_replace.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object insertItem(final SecureItem item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSecureItem.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object updateItem(final SecureItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSecureItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object deleteItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        _stmt.bindLong(1, id);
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
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object hardDeleteItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfHardDeleteItem.acquire();
        _stmt.bindLong(1, id);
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
          __preparedStmtOfHardDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object deleteItemsByKind(final VaultItemKind kind, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsByKind.acquire();
        _stmt.bindString(1, kind.name());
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
          __preparedStmtOfDeleteItemsByKind.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object markDeleted(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
        _stmt.bindLong(1, id);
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
          __preparedStmtOfMarkDeleted.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object restoreItem(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreItem.acquire();
        _stmt.bindLong(1, id);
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
          __preparedStmtOfRestoreItem.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object getItemCountByKind(final VaultItemKind kind, final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM secure_items WHERE itemType = ? AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, kind.name());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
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
  public Object deleteAllItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();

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
          __preparedStmtOfDeleteAllItems.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object removeItem(final SecureItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSecureItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object deleteItems(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM secure_items WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Object _element : ids) {
          final Long _item = (Long) _element;
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }
  @Override
  public Object updateCategories(final long id, final List<Long> categoryIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE secure_items SET categoryId = ? WHERE id IN (");
        final int _inputSize = categoryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        _stmt.bindLong(1, id);
        int _argIndex = 2;
        for (Object _element : categoryIds) {
          final Long _item = (Long) _element;
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }
  @Override
  public Object updateTitle(final long id, final String newTitle, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        _stmt.bindString(1, newTitle);
        _stmt.bindLong(2, id);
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
          __preparedStmtOfUpdateTitle.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object updateCategory(final long id, final String newCategoryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategory.acquire();
        if (newCategoryId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, newCategoryId);
        }
        _stmt.bindLong(2, id);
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
          __preparedStmtOfUpdateCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
