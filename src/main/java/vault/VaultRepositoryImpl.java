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
import app.vault2.PasswordEntry;
import app.vault2.VaultRepository;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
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
 * Room's implementation of [VaultRepository] over `password_entries`. "Active" entries are
 * neither trashed (isDeleted) nor archived; lists keep the user's sort order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VaultRepositoryImpl implements VaultRepository {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<PasswordEntry> __deletionAdapterOfPasswordEntry;

  private final EntityInsertionAdapter<PasswordEntry> __insertionAdapterOfPasswordEntry;

  private final EntityInsertionAdapter<PasswordEntry> __insertionAdapterOfPasswordEntry_replace;

  private final EntityDeletionOrUpdateAdapter<PasswordEntry> __updateAdapterOfPasswordEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfArchiveById;

  private final SharedSQLiteStatement __preparedStmtOfRestoreById;

  private final SharedSQLiteStatement __preparedStmtOfTrashById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotes;

  private final SharedSQLiteStatement __preparedStmtOfUnarchiveById;

  private final SharedSQLiteStatement __preparedStmtOfDeletePermanentlyById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUsername;

  private final SharedSQLiteStatement __preparedStmtOfTrash;

  private final SharedSQLiteStatement __preparedStmtOfRestore;

  private final SharedSQLiteStatement __preparedStmtOfMarkUsedById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDetails;

  private final SharedSQLiteStatement __preparedStmtOfToggleFavoriteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrashed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

  public VaultRepositoryImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfPasswordEntry = new EntityDeletionOrUpdateAdapter<PasswordEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `password_entries` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PasswordEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };

    this.__insertionAdapterOfPasswordEntry = new EntityInsertionAdapter<PasswordEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `password_entries` (`id`,`title`,`website`,`username`,`password`,`notes`,`createdAt`,`updatedAt`,`isFavorite`,`sortOrder`,`isGroupCover`,`appPackageName`,`appName`,`email`,`phone`,`addressLine`,`city`,`state`,`zipCode`,`country`,`creditCardNumber`,`creditCardHolder`,`creditCardExpiry`,`creditCardCVV`,`categoryId`,`boundNoteId`,`keepassDatabaseId`,`keepassGroupPath`,`keepass_entry_uuid`,`keepass_group_uuid`,`mdbx_database_id`,`mdbx_folder_id`,`authenticatorKey`,`passkey_bindings`,`ssh_key_data`,`loginType`,`ssoProvider`,`ssoRefEntryId`,`wifi_metadata`,`customIconType`,`customIconValue`,`customIconUpdatedAt`,`isDeleted`,`deletedAt`,`isArchived`,`archivedAt`,`replica_group_id`,`mivera_vault_id`,`mivera_cipher_id`,`mivera_folder_id`,`mivera_revision_date`,`mivera_cipher_type`,`mivera_local_modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PasswordEntry entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getWebsite());
        statement.bindString(4, entity.getUsername());
        statement.bindString(5, entity.getPassword());
        statement.bindString(6, entity.getNotes());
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
        statement.bindLong(9, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getSortOrder());
        statement.bindLong(11, entity.isGroupCover() ? 1L : 0L);
        statement.bindString(12, entity.getAppPackageName());
        statement.bindString(13, entity.getAppName());
        statement.bindString(14, entity.getEmail());
        statement.bindString(15, entity.getPhone());
        statement.bindString(16, entity.getAddressLine());
        statement.bindString(17, entity.getCity());
        statement.bindString(18, entity.getState());
        statement.bindString(19, entity.getZipCode());
        statement.bindString(20, entity.getCountry());
        statement.bindString(21, entity.getCreditCardNumber());
        statement.bindString(22, entity.getCreditCardHolder());
        statement.bindString(23, entity.getCreditCardExpiry());
        statement.bindString(24, entity.getCreditCardCVV());
        if (entity.getCategoryId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCategoryId());
        }
        if (entity.getBoundNoteId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getBoundNoteId());
        }
        if (entity.getKeepassDatabaseId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getKeepassDatabaseId());
        }
        if (entity.getKeepassGroupPath() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getKeepassGroupPath());
        }
        if (entity.getKeepassEntryUuid() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getKeepassEntryUuid());
        }
        if (entity.getKeepassGroupUuid() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getKeepassGroupUuid());
        }
        if (entity.getMdbxDatabaseId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getMdbxDatabaseId());
        }
        if (entity.getMdbxFolderId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMdbxFolderId());
        }
        statement.bindString(33, entity.getAuthenticatorKey());
        statement.bindString(34, entity.getPasskeyBindings());
        statement.bindString(35, entity.getSshKeyData());
        statement.bindString(36, entity.getLoginType());
        statement.bindString(37, entity.getSsoProvider());
        if (entity.getSsoRefEntryId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getSsoRefEntryId());
        }
        statement.bindString(39, entity.getWifiMetadata());
        statement.bindString(40, entity.getCustomIconType());
        if (entity.getCustomIconValue() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getCustomIconValue());
        }
        statement.bindLong(42, entity.getCustomIconUpdatedAt());
        statement.bindLong(43, entity.isDeleted() ? 1L : 0L);
        final Date _date44 = entity.getDeletedAt();
        final Long _tmp44 = _date44 == null ? null : _date44.getTime();
        if (_tmp44 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp44);
        }
        statement.bindLong(45, entity.isArchived() ? 1L : 0L);
        final Date _date46 = entity.getArchivedAt();
        final Long _tmp46 = _date46 == null ? null : _date46.getTime();
        if (_tmp46 == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmp46);
        }
        if (entity.getReplicaGroupId() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getReplicaGroupId());
        }
        if (entity.getMiveraVaultId() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, entity.getMiveraVaultId());
        }
        if (entity.getMiveraCipherId() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getMiveraCipherId());
        }
        if (entity.getMiveraFolderId() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getMiveraFolderId());
        }
        if (entity.getMiveraRevisionDate() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getMiveraRevisionDate());
        }
        statement.bindLong(52, entity.getMiveraCipherType());
        statement.bindLong(53, entity.getMiveraLocalModified() ? 1L : 0L);
      }
    };

    this.__insertionAdapterOfPasswordEntry_replace = new EntityInsertionAdapter<PasswordEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `password_entries` (`id`,`title`,`website`,`username`,`password`,`notes`,`createdAt`,`updatedAt`,`isFavorite`,`sortOrder`,`isGroupCover`,`appPackageName`,`appName`,`email`,`phone`,`addressLine`,`city`,`state`,`zipCode`,`country`,`creditCardNumber`,`creditCardHolder`,`creditCardExpiry`,`creditCardCVV`,`categoryId`,`boundNoteId`,`keepassDatabaseId`,`keepassGroupPath`,`keepass_entry_uuid`,`keepass_group_uuid`,`mdbx_database_id`,`mdbx_folder_id`,`authenticatorKey`,`passkey_bindings`,`ssh_key_data`,`loginType`,`ssoProvider`,`ssoRefEntryId`,`wifi_metadata`,`customIconType`,`customIconValue`,`customIconUpdatedAt`,`isDeleted`,`deletedAt`,`isArchived`,`archivedAt`,`replica_group_id`,`mivera_vault_id`,`mivera_cipher_id`,`mivera_folder_id`,`mivera_revision_date`,`mivera_cipher_type`,`mivera_local_modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PasswordEntry entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getWebsite());
        statement.bindString(4, entity.getUsername());
        statement.bindString(5, entity.getPassword());
        statement.bindString(6, entity.getNotes());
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
        statement.bindLong(9, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getSortOrder());
        statement.bindLong(11, entity.isGroupCover() ? 1L : 0L);
        statement.bindString(12, entity.getAppPackageName());
        statement.bindString(13, entity.getAppName());
        statement.bindString(14, entity.getEmail());
        statement.bindString(15, entity.getPhone());
        statement.bindString(16, entity.getAddressLine());
        statement.bindString(17, entity.getCity());
        statement.bindString(18, entity.getState());
        statement.bindString(19, entity.getZipCode());
        statement.bindString(20, entity.getCountry());
        statement.bindString(21, entity.getCreditCardNumber());
        statement.bindString(22, entity.getCreditCardHolder());
        statement.bindString(23, entity.getCreditCardExpiry());
        statement.bindString(24, entity.getCreditCardCVV());
        if (entity.getCategoryId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCategoryId());
        }
        if (entity.getBoundNoteId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getBoundNoteId());
        }
        if (entity.getKeepassDatabaseId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getKeepassDatabaseId());
        }
        if (entity.getKeepassGroupPath() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getKeepassGroupPath());
        }
        if (entity.getKeepassEntryUuid() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getKeepassEntryUuid());
        }
        if (entity.getKeepassGroupUuid() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getKeepassGroupUuid());
        }
        if (entity.getMdbxDatabaseId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getMdbxDatabaseId());
        }
        if (entity.getMdbxFolderId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMdbxFolderId());
        }
        statement.bindString(33, entity.getAuthenticatorKey());
        statement.bindString(34, entity.getPasskeyBindings());
        statement.bindString(35, entity.getSshKeyData());
        statement.bindString(36, entity.getLoginType());
        statement.bindString(37, entity.getSsoProvider());
        if (entity.getSsoRefEntryId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getSsoRefEntryId());
        }
        statement.bindString(39, entity.getWifiMetadata());
        statement.bindString(40, entity.getCustomIconType());
        if (entity.getCustomIconValue() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getCustomIconValue());
        }
        statement.bindLong(42, entity.getCustomIconUpdatedAt());
        statement.bindLong(43, entity.isDeleted() ? 1L : 0L);
        final Date _date44 = entity.getDeletedAt();
        final Long _tmp44 = _date44 == null ? null : _date44.getTime();
        if (_tmp44 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp44);
        }
        statement.bindLong(45, entity.isArchived() ? 1L : 0L);
        final Date _date46 = entity.getArchivedAt();
        final Long _tmp46 = _date46 == null ? null : _date46.getTime();
        if (_tmp46 == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmp46);
        }
        if (entity.getReplicaGroupId() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getReplicaGroupId());
        }
        if (entity.getMiveraVaultId() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, entity.getMiveraVaultId());
        }
        if (entity.getMiveraCipherId() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getMiveraCipherId());
        }
        if (entity.getMiveraFolderId() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getMiveraFolderId());
        }
        if (entity.getMiveraRevisionDate() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getMiveraRevisionDate());
        }
        statement.bindLong(52, entity.getMiveraCipherType());
        statement.bindLong(53, entity.getMiveraLocalModified() ? 1L : 0L);
      }
    };

    this.__updateAdapterOfPasswordEntry = new EntityDeletionOrUpdateAdapter<PasswordEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `password_entries` SET `id` = ?,`title` = ?,`website` = ?,`username` = ?,`password` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ?,`isFavorite` = ?,`sortOrder` = ?,`isGroupCover` = ?,`appPackageName` = ?,`appName` = ?,`email` = ?,`phone` = ?,`addressLine` = ?,`city` = ?,`state` = ?,`zipCode` = ?,`country` = ?,`creditCardNumber` = ?,`creditCardHolder` = ?,`creditCardExpiry` = ?,`creditCardCVV` = ?,`categoryId` = ?,`boundNoteId` = ?,`keepassDatabaseId` = ?,`keepassGroupPath` = ?,`keepass_entry_uuid` = ?,`keepass_group_uuid` = ?,`mdbx_database_id` = ?,`mdbx_folder_id` = ?,`authenticatorKey` = ?,`passkey_bindings` = ?,`ssh_key_data` = ?,`loginType` = ?,`ssoProvider` = ?,`ssoRefEntryId` = ?,`wifi_metadata` = ?,`customIconType` = ?,`customIconValue` = ?,`customIconUpdatedAt` = ?,`isDeleted` = ?,`deletedAt` = ?,`isArchived` = ?,`archivedAt` = ?,`replica_group_id` = ?,`mivera_vault_id` = ?,`mivera_cipher_id` = ?,`mivera_folder_id` = ?,`mivera_revision_date` = ?,`mivera_cipher_type` = ?,`mivera_local_modified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PasswordEntry entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getWebsite());
        statement.bindString(4, entity.getUsername());
        statement.bindString(5, entity.getPassword());
        statement.bindString(6, entity.getNotes());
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
        statement.bindLong(9, entity.isFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getSortOrder());
        statement.bindLong(11, entity.isGroupCover() ? 1L : 0L);
        statement.bindString(12, entity.getAppPackageName());
        statement.bindString(13, entity.getAppName());
        statement.bindString(14, entity.getEmail());
        statement.bindString(15, entity.getPhone());
        statement.bindString(16, entity.getAddressLine());
        statement.bindString(17, entity.getCity());
        statement.bindString(18, entity.getState());
        statement.bindString(19, entity.getZipCode());
        statement.bindString(20, entity.getCountry());
        statement.bindString(21, entity.getCreditCardNumber());
        statement.bindString(22, entity.getCreditCardHolder());
        statement.bindString(23, entity.getCreditCardExpiry());
        statement.bindString(24, entity.getCreditCardCVV());
        if (entity.getCategoryId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCategoryId());
        }
        if (entity.getBoundNoteId() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getBoundNoteId());
        }
        if (entity.getKeepassDatabaseId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getKeepassDatabaseId());
        }
        if (entity.getKeepassGroupPath() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getKeepassGroupPath());
        }
        if (entity.getKeepassEntryUuid() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getKeepassEntryUuid());
        }
        if (entity.getKeepassGroupUuid() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getKeepassGroupUuid());
        }
        if (entity.getMdbxDatabaseId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getMdbxDatabaseId());
        }
        if (entity.getMdbxFolderId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMdbxFolderId());
        }
        statement.bindString(33, entity.getAuthenticatorKey());
        statement.bindString(34, entity.getPasskeyBindings());
        statement.bindString(35, entity.getSshKeyData());
        statement.bindString(36, entity.getLoginType());
        statement.bindString(37, entity.getSsoProvider());
        if (entity.getSsoRefEntryId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getSsoRefEntryId());
        }
        statement.bindString(39, entity.getWifiMetadata());
        statement.bindString(40, entity.getCustomIconType());
        if (entity.getCustomIconValue() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getCustomIconValue());
        }
        statement.bindLong(42, entity.getCustomIconUpdatedAt());
        statement.bindLong(43, entity.isDeleted() ? 1L : 0L);
        final Date _date44 = entity.getDeletedAt();
        final Long _tmp44 = _date44 == null ? null : _date44.getTime();
        if (_tmp44 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp44);
        }
        statement.bindLong(45, entity.isArchived() ? 1L : 0L);
        final Date _date46 = entity.getArchivedAt();
        final Long _tmp46 = _date46 == null ? null : _date46.getTime();
        if (_tmp46 == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmp46);
        }
        if (entity.getReplicaGroupId() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getReplicaGroupId());
        }
        if (entity.getMiveraVaultId() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, entity.getMiveraVaultId());
        }
        if (entity.getMiveraCipherId() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getMiveraCipherId());
        }
        if (entity.getMiveraFolderId() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getMiveraFolderId());
        }
        if (entity.getMiveraRevisionDate() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getMiveraRevisionDate());
        }
        statement.bindLong(52, entity.getMiveraCipherType());
        statement.bindLong(53, entity.getMiveraLocalModified() ? 1L : 0L);
        statement.bindLong(54, entity.getId());
      }
    };

    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM password_entries";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM password_entries WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfArchiveById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET isArchived = 1, archivedAt = CAST(strftime('%s', 'now') AS INTEGER) * 1000 WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfRestoreById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET isDeleted = 0, deletedAt = NULL WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfTrashById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET isDeleted = 1, deletedAt = CAST(strftime('%s', 'now') AS INTEGER) * 1000 WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET title = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateNotes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET notes = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUnarchiveById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET isArchived = 0, archivedAt = NULL WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeletePermanentlyById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM password_entries WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateUsername = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET username = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfTrash = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET isDeleted = 1, deletedAt = CAST(strftime('%s', 'now') AS INTEGER) * 1000 WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfRestore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET isDeleted = 0, deletedAt = NULL WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfMarkUsedById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET updatedAt = CAST(strftime('%s', 'now') AS INTEGER) * 1000 WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET title = ?, username = ?, password = ?, website = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfToggleFavoriteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE password_entries SET isFavorite = NOT isFavorite WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteTrashed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM password_entries WHERE isDeleted = 1";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM password_entries WHERE categoryId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List entries, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPasswordEntry_replace.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object deleteAll(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Flow observeById(final long id) {
    final String _sql = "SELECT * FROM password_entries WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<PasswordEntry>() {
      @Override
      public PasswordEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final PasswordEntry _result;
          if (_cursor.moveToFirst()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
            _result = _item;
          } else {
            _result = null;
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
  public Object findById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM password_entries WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PasswordEntry>() {
      @Override
      public PasswordEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final PasswordEntry _result;
          if (_cursor.moveToFirst()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object findMatching(final String title, final String username, final String url, final Continuation $completion) {
    final String _sql = "SELECT * FROM password_entries WHERE title = ? AND username = ? AND website = ? AND isDeleted = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, title);
    _statement.bindString(2, username);
    _statement.bindString(3, url);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object getAll(final Continuation $completion) {
    final String _sql = "SELECT * FROM password_entries WHERE isDeleted = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object insert(final PasswordEntry entry, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPasswordEntry.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object moveAll(final List ids, final Long categoryId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE password_entries SET categoryId = ? WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        if (categoryId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, categoryId);
        }
        int _argIndex = 2;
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
  public Flow observeAll() {
    final String _sql = "SELECT * FROM password_entries WHERE isDeleted = 0 AND isArchived = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object countMatching(final String title, final String username, final String url, final Continuation $completion) {
    final String _sql = "SELECT COUNT(*) FROM password_entries WHERE title = ? AND username = ? AND website = ? AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, title);
    _statement.bindString(2, username);
    _statement.bindString(3, url);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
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
  public Object archiveById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfArchiveById.acquire();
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
          __preparedStmtOfArchiveById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object update(final PasswordEntry entry, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPasswordEntry.handle(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object updateAll(final List entries, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPasswordEntry.handleMultiple(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Flow observeByCategory(final long categoryId) {
    final String _sql = "SELECT * FROM password_entries WHERE categoryId = ? AND isDeleted = 0 AND isArchived = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object delete(final PasswordEntry entry, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPasswordEntry.handle(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object restoreById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreById.acquire();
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
          __preparedStmtOfRestoreById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object trashById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrashById.acquire();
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
          __preparedStmtOfTrashById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object updateTitle(final long id, final String title, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        _stmt.bindString(1, title);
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
  /**
   * Replaces the entries of category [id] with [items] in one transaction: the category's rows
   * are deleted, then the items are inserted.
   */
  @Override
  public Object replaceItems(final long id, final List items, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategory.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __insertionAdapterOfPasswordEntry_replace.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByCategory.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object updateNotes(final long id, final String notes, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotes.acquire();
        _stmt.bindString(1, notes);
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
          __preparedStmtOfUpdateNotes.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object unarchiveById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnarchiveById.acquire();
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
          __preparedStmtOfUnarchiveById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object deletePermanentlyById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePermanentlyById.acquire();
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
          __preparedStmtOfDeletePermanentlyById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object updateUsername(final long id, final String username, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUsername.acquire();
        _stmt.bindString(1, username);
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
          __preparedStmtOfUpdateUsername.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object countAll(final Continuation $completion) {
    final String _sql = "SELECT COUNT(*) FROM password_entries WHERE isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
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
  public Object upsert(final PasswordEntry entry, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPasswordEntry_replace.insertAndReturnId(entry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object trash(final PasswordEntry entry, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrash.acquire();
        _stmt.bindLong(1, entry.getId());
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
          __preparedStmtOfTrash.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object restore(final PasswordEntry entry, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRestore.acquire();
        _stmt.bindLong(1, entry.getId());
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
          __preparedStmtOfRestore.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Flow searchInCategory(final long categoryId, final String query) {
    final String _sql = "SELECT * FROM password_entries WHERE categoryId = ? AND isDeleted = 0 AND isArchived = 0 AND (title LIKE '%' || ? || '%' OR username LIKE '%' || ? || '%' OR website LIKE '%' || ? || '%') ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, categoryId);
    _statement.bindString(2, query);
    _statement.bindString(3, query);
    _statement.bindString(4, query);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object markUsedById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUsedById.acquire();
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
          __preparedStmtOfMarkUsedById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object updateDetails(final long id, final String title, final String username, final String password, final String url, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDetails.acquire();
        _stmt.bindString(1, title);
        _stmt.bindString(2, username);
        _stmt.bindString(3, password);
        _stmt.bindString(4, url);
        _stmt.bindLong(5, id);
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
          __preparedStmtOfUpdateDetails.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Flow searchInGroup(final long groupId, final String query) {
    final String _sql = "SELECT * FROM password_entries WHERE keepassDatabaseId = ? AND isDeleted = 0 AND isArchived = 0 AND (title LIKE '%' || ? || '%' OR username LIKE '%' || ? || '%' OR website LIKE '%' || ? || '%') ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, groupId);
    _statement.bindString(2, query);
    _statement.bindString(3, query);
    _statement.bindString(4, query);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Flow observeFavorites() {
    final String _sql = "SELECT * FROM password_entries WHERE isFavorite = 1 AND isDeleted = 0 AND isArchived = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Flow observeByGroup(final long groupId) {
    final String _sql = "SELECT * FROM password_entries WHERE keepassDatabaseId = ? AND isDeleted = 0 AND isArchived = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, groupId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object toggleFavoriteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfToggleFavoriteById.acquire();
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
          __preparedStmtOfToggleFavoriteById.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Flow search(final String query) {
    final String _sql = "SELECT * FROM password_entries WHERE isDeleted = 0 AND isArchived = 0 AND (title LIKE '%' || ? || '%' OR username LIKE '%' || ? || '%' OR website LIKE '%' || ? || '%' OR notes LIKE '%' || ? || '%') ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, query);
    _statement.bindString(2, query);
    _statement.bindString(3, query);
    _statement.bindString(4, query);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object deleteTrashed(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrashed.acquire();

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
          __preparedStmtOfDeleteTrashed.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object countByCategory(final long categoryId, final Continuation $completion) {
    final String _sql = "SELECT COUNT(*) FROM password_entries WHERE categoryId = ? AND isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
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
  public Flow observeArchived() {
    final String _sql = "SELECT * FROM password_entries WHERE isArchived = 1 AND isDeleted = 0 ORDER BY sortOrder ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Flow observeTrashed() {
    final String _sql = "SELECT * FROM password_entries WHERE isDeleted = 1 ORDER BY deletedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"password_entries"}, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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
  public Object deleteByCategory(final long categoryId, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategory.acquire();
        _stmt.bindLong(1, categoryId);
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
          __preparedStmtOfDeleteByCategory.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object getTrashed(final Continuation $completion) {
    final String _sql = "SELECT * FROM password_entries WHERE isDeleted = 1 ORDER BY deletedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PasswordEntry>>() {
      @Override
      public List<PasswordEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfIsGroupCover = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupCover");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardNumber");
          final int _cursorIndexOfCreditCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardHolder");
          final int _cursorIndexOfCreditCardExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardExpiry");
          final int _cursorIndexOfCreditCardCVV = CursorUtil.getColumnIndexOrThrow(_cursor, "creditCardCVV");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfBoundNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "boundNoteId");
          final int _cursorIndexOfKeepassDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassDatabaseId");
          final int _cursorIndexOfKeepassGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "keepassGroupPath");
          final int _cursorIndexOfKeepassEntryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_entry_uuid");
          final int _cursorIndexOfKeepassGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "keepass_group_uuid");
          final int _cursorIndexOfMdbxDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_database_id");
          final int _cursorIndexOfMdbxFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mdbx_folder_id");
          final int _cursorIndexOfAuthenticatorKey = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatorKey");
          final int _cursorIndexOfPasskeyBindings = CursorUtil.getColumnIndexOrThrow(_cursor, "passkey_bindings");
          final int _cursorIndexOfSshKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "ssh_key_data");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfSsoProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoProvider");
          final int _cursorIndexOfSsoRefEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoRefEntryId");
          final int _cursorIndexOfWifiMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_metadata");
          final int _cursorIndexOfCustomIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconType");
          final int _cursorIndexOfCustomIconValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconValue");
          final int _cursorIndexOfCustomIconUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconUpdatedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfReplicaGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "replica_group_id");
          final int _cursorIndexOfMiveraVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_vault_id");
          final int _cursorIndexOfMiveraCipherId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_id");
          final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
          final int _cursorIndexOfMiveraRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_revision_date");
          final int _cursorIndexOfMiveraCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_cipher_type");
          final int _cursorIndexOfMiveraLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_local_modified");
          final List<PasswordEntry> _result = new ArrayList<PasswordEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordEntry _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Date _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfCreatedAt));
            final Date _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfUpdatedAt));
            final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final boolean _tmpIsGroupCover = _cursor.getInt(_cursorIndexOfIsGroupCover) != 0;
            final String _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
            final String _tmpCreditCardHolder = _cursor.getString(_cursorIndexOfCreditCardHolder);
            final String _tmpCreditCardExpiry = _cursor.getString(_cursorIndexOfCreditCardExpiry);
            final String _tmpCreditCardCVV = _cursor.getString(_cursorIndexOfCreditCardCVV);
            final Long _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getLong(_cursorIndexOfCategoryId);
            final Long _tmpBoundNoteId = _cursor.isNull(_cursorIndexOfBoundNoteId) ? null : _cursor.getLong(_cursorIndexOfBoundNoteId);
            final Long _tmpKeepassDatabaseId = _cursor.isNull(_cursorIndexOfKeepassDatabaseId) ? null : _cursor.getLong(_cursorIndexOfKeepassDatabaseId);
            final String _tmpKeepassGroupPath = _cursor.isNull(_cursorIndexOfKeepassGroupPath) ? null : _cursor.getString(_cursorIndexOfKeepassGroupPath);
            final String _tmpKeepassEntryUuid = _cursor.isNull(_cursorIndexOfKeepassEntryUuid) ? null : _cursor.getString(_cursorIndexOfKeepassEntryUuid);
            final String _tmpKeepassGroupUuid = _cursor.isNull(_cursorIndexOfKeepassGroupUuid) ? null : _cursor.getString(_cursorIndexOfKeepassGroupUuid);
            final Long _tmpMdbxDatabaseId = _cursor.isNull(_cursorIndexOfMdbxDatabaseId) ? null : _cursor.getLong(_cursorIndexOfMdbxDatabaseId);
            final String _tmpMdbxFolderId = _cursor.isNull(_cursorIndexOfMdbxFolderId) ? null : _cursor.getString(_cursorIndexOfMdbxFolderId);
            final String _tmpAuthenticatorKey = _cursor.getString(_cursorIndexOfAuthenticatorKey);
            final String _tmpPasskeyBindings = _cursor.getString(_cursorIndexOfPasskeyBindings);
            final String _tmpSshKeyData = _cursor.getString(_cursorIndexOfSshKeyData);
            final String _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            final String _tmpSsoProvider = _cursor.getString(_cursorIndexOfSsoProvider);
            final Long _tmpSsoRefEntryId = _cursor.isNull(_cursorIndexOfSsoRefEntryId) ? null : _cursor.getLong(_cursorIndexOfSsoRefEntryId);
            final String _tmpWifiMetadata = _cursor.getString(_cursorIndexOfWifiMetadata);
            final String _tmpCustomIconType = _cursor.getString(_cursorIndexOfCustomIconType);
            final String _tmpCustomIconValue = _cursor.isNull(_cursorIndexOfCustomIconValue) ? null : _cursor.getString(_cursorIndexOfCustomIconValue);
            final long _tmpCustomIconUpdatedAt = _cursor.getLong(_cursorIndexOfCustomIconUpdatedAt);
            final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final Date _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfDeletedAt));
            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            final Date _tmpArchivedAt = _cursor.isNull(_cursorIndexOfArchivedAt) ? null : new Date(_cursor.getLong(_cursorIndexOfArchivedAt));
            final String _tmpReplicaGroupId = _cursor.isNull(_cursorIndexOfReplicaGroupId) ? null : _cursor.getString(_cursorIndexOfReplicaGroupId);
            final Long _tmpMiveraVaultId = _cursor.isNull(_cursorIndexOfMiveraVaultId) ? null : _cursor.getLong(_cursorIndexOfMiveraVaultId);
            final String _tmpMiveraCipherId = _cursor.isNull(_cursorIndexOfMiveraCipherId) ? null : _cursor.getString(_cursorIndexOfMiveraCipherId);
            final String _tmpMiveraFolderId = _cursor.isNull(_cursorIndexOfMiveraFolderId) ? null : _cursor.getString(_cursorIndexOfMiveraFolderId);
            final String _tmpMiveraRevisionDate = _cursor.isNull(_cursorIndexOfMiveraRevisionDate) ? null : _cursor.getString(_cursorIndexOfMiveraRevisionDate);
            final int _tmpMiveraCipherType = _cursor.getInt(_cursorIndexOfMiveraCipherType);
            final boolean _tmpMiveraLocalModified = _cursor.getInt(_cursorIndexOfMiveraLocalModified) != 0;
            _item = new PasswordEntry(_tmpId, _tmpTitle, _tmpWebsite, _tmpUsername, _tmpPassword, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsFavorite, _tmpSortOrder, _tmpIsGroupCover, _tmpAppPackageName, _tmpAppName, _tmpEmail, _tmpPhone, _tmpAddressLine, _tmpCity, _tmpState, _tmpZipCode, _tmpCountry, _tmpCreditCardNumber, _tmpCreditCardHolder, _tmpCreditCardExpiry, _tmpCreditCardCVV, _tmpCategoryId, _tmpBoundNoteId, _tmpKeepassDatabaseId, _tmpKeepassGroupPath, _tmpKeepassEntryUuid, _tmpKeepassGroupUuid, _tmpMdbxDatabaseId, _tmpMdbxFolderId, _tmpAuthenticatorKey, _tmpPasskeyBindings, _tmpSshKeyData, _tmpLoginType, _tmpSsoProvider, _tmpSsoRefEntryId, _tmpWifiMetadata, _tmpCustomIconType, _tmpCustomIconValue, _tmpCustomIconUpdatedAt, _tmpIsDeleted, _tmpDeletedAt, _tmpIsArchived, _tmpArchivedAt, _tmpReplicaGroupId, _tmpMiveraVaultId, _tmpMiveraCipherId, _tmpMiveraFolderId, _tmpMiveraRevisionDate, _tmpMiveraCipherType, _tmpMiveraLocalModified);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
