package mivera;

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
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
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
 * Room's implementation of [DatabaseRepository] over `mivera_vaults`, the signed-in cloud vault
 * accounts. One account at a time is the default (is_default).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseRepositoryImpl implements DatabaseRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MiveraVault> __insertionAdapterOfMiveraVault;

  private final EntityDeletionOrUpdateAdapter<MiveraVault> __updateAdapterOfMiveraVault;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAccessToken;

  private final SharedSQLiteStatement __preparedStmtOfSetDefaultFlag;

  private final SharedSQLiteStatement __preparedStmtOfSetLocked;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRefreshToken;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIdentityAndSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfPrepareSync;

  public DatabaseRepositoryImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMiveraVault = new EntityInsertionAdapter<MiveraVault>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `mivera_vaults` (`id`,`email`,`canonical_email`,`user_id`,`account_key`,`display_name`,`server_url`,`identity_url`,`api_url`,`events_url`,`tls_certificate_alias`,`tls_ca_certificate_pem`,`tls_mtls_enabled`,`tls_client_cert_pkcs12`,`tls_encrypted_client_cert_password`,`encrypted_access_token`,`encrypted_refresh_token`,`access_token_expires_at`,`encrypted_master_key`,`encrypted_enc_key`,`encrypted_mac_key`,`kdf_type`,`kdf_iterations`,`kdf_memory`,`kdf_parallelism`,`last_sync_at`,`last_full_sync_at`,`revision_date`,`is_default`,`is_locked`,`is_connected`,`sync_enabled`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MiveraVault entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getEmail());
        statement.bindString(3, entity.getCanonicalEmail());
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        statement.bindString(5, entity.getAccountKey());
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        statement.bindString(7, entity.getServerUrl());
        statement.bindString(8, entity.getIdentityUrl());
        statement.bindString(9, entity.getApiUrl());
        if (entity.getEventsUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEventsUrl());
        }
        if (entity.getTlsCertificateAlias() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTlsCertificateAlias());
        }
        if (entity.getTlsCaCertificatePem() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTlsCaCertificatePem());
        }
        statement.bindLong(13, entity.getTlsMtlsEnabled() ? 1L : 0L);
        if (entity.getTlsClientCertPkcs12() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTlsClientCertPkcs12());
        }
        if (entity.getTlsEncryptedClientCertPassword() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getTlsEncryptedClientCertPassword());
        }
        if (entity.getEncryptedAccessToken() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEncryptedAccessToken());
        }
        if (entity.getEncryptedRefreshToken() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getEncryptedRefreshToken());
        }
        if (entity.getAccessTokenExpiresAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getAccessTokenExpiresAt());
        }
        if (entity.getEncryptedMasterKey() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEncryptedMasterKey());
        }
        if (entity.getEncryptedEncKey() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getEncryptedEncKey());
        }
        if (entity.getEncryptedMacKey() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getEncryptedMacKey());
        }
        statement.bindLong(22, entity.getKdfType());
        statement.bindLong(23, entity.getKdfIterations());
        if (entity.getKdfMemory() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getKdfMemory());
        }
        if (entity.getKdfParallelism() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getKdfParallelism());
        }
        if (entity.getLastSyncAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getLastSyncAt());
        }
        if (entity.getLastFullSyncAt() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getLastFullSyncAt());
        }
        if (entity.getRevisionDate() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getRevisionDate());
        }
        statement.bindLong(29, entity.isDefault() ? 1L : 0L);
        statement.bindLong(30, entity.isLocked() ? 1L : 0L);
        statement.bindLong(31, entity.isConnected() ? 1L : 0L);
        statement.bindLong(32, entity.getSyncEnabled() ? 1L : 0L);
        statement.bindLong(33, entity.getCreatedAt());
        statement.bindLong(34, entity.getUpdatedAt());
      }
    };

    this.__updateAdapterOfMiveraVault = new EntityDeletionOrUpdateAdapter<MiveraVault>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `mivera_vaults` SET `id` = ?,`email` = ?,`canonical_email` = ?,`user_id` = ?,`account_key` = ?,`display_name` = ?,`server_url` = ?,`identity_url` = ?,`api_url` = ?,`events_url` = ?,`tls_certificate_alias` = ?,`tls_ca_certificate_pem` = ?,`tls_mtls_enabled` = ?,`tls_client_cert_pkcs12` = ?,`tls_encrypted_client_cert_password` = ?,`encrypted_access_token` = ?,`encrypted_refresh_token` = ?,`access_token_expires_at` = ?,`encrypted_master_key` = ?,`encrypted_enc_key` = ?,`encrypted_mac_key` = ?,`kdf_type` = ?,`kdf_iterations` = ?,`kdf_memory` = ?,`kdf_parallelism` = ?,`last_sync_at` = ?,`last_full_sync_at` = ?,`revision_date` = ?,`is_default` = ?,`is_locked` = ?,`is_connected` = ?,`sync_enabled` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MiveraVault entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getEmail());
        statement.bindString(3, entity.getCanonicalEmail());
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
        statement.bindString(5, entity.getAccountKey());
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        statement.bindString(7, entity.getServerUrl());
        statement.bindString(8, entity.getIdentityUrl());
        statement.bindString(9, entity.getApiUrl());
        if (entity.getEventsUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEventsUrl());
        }
        if (entity.getTlsCertificateAlias() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTlsCertificateAlias());
        }
        if (entity.getTlsCaCertificatePem() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTlsCaCertificatePem());
        }
        statement.bindLong(13, entity.getTlsMtlsEnabled() ? 1L : 0L);
        if (entity.getTlsClientCertPkcs12() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTlsClientCertPkcs12());
        }
        if (entity.getTlsEncryptedClientCertPassword() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getTlsEncryptedClientCertPassword());
        }
        if (entity.getEncryptedAccessToken() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEncryptedAccessToken());
        }
        if (entity.getEncryptedRefreshToken() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getEncryptedRefreshToken());
        }
        if (entity.getAccessTokenExpiresAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getAccessTokenExpiresAt());
        }
        if (entity.getEncryptedMasterKey() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEncryptedMasterKey());
        }
        if (entity.getEncryptedEncKey() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getEncryptedEncKey());
        }
        if (entity.getEncryptedMacKey() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getEncryptedMacKey());
        }
        statement.bindLong(22, entity.getKdfType());
        statement.bindLong(23, entity.getKdfIterations());
        if (entity.getKdfMemory() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getKdfMemory());
        }
        if (entity.getKdfParallelism() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getKdfParallelism());
        }
        if (entity.getLastSyncAt() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getLastSyncAt());
        }
        if (entity.getLastFullSyncAt() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getLastFullSyncAt());
        }
        if (entity.getRevisionDate() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getRevisionDate());
        }
        statement.bindLong(29, entity.isDefault() ? 1L : 0L);
        statement.bindLong(30, entity.isLocked() ? 1L : 0L);
        statement.bindLong(31, entity.isConnected() ? 1L : 0L);
        statement.bindLong(32, entity.getSyncEnabled() ? 1L : 0L);
        statement.bindLong(33, entity.getCreatedAt());
        statement.bindLong(34, entity.getUpdatedAt());
        statement.bindLong(35, entity.getId());
      }
    };

    this.__preparedStmtOfUpdateAccessToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE mivera_vaults SET encrypted_access_token = ?, access_token_expires_at = ?, updated_at = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfSetDefaultFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE mivera_vaults SET is_default = 1, updated_at = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfSetLocked = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE mivera_vaults SET is_locked = ?, updated_at = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM mivera_vaults";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM mivera_vaults WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateRefreshToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE mivera_vaults SET encrypted_refresh_token = ?, updated_at = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateIdentityAndSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE mivera_vaults SET user_id = ?, email = ?, display_name = ?, account_key = ?, encrypted_access_token = ?, access_token_expires_at = ?, encrypted_refresh_token = ?, is_connected = 1, updated_at = ? WHERE id = ?";
        return _query;
      }
    };

    this.__preparedStmtOfPrepareSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE mivera_vaults SET is_default = 0";
        return _query;
      }
    };
  }

  @Override
  public Flow<?> getDatabase() {
    final String _sql = "SELECT * FROM mivera_vaults ORDER BY is_default DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"mivera_vaults"}, new Callable<List<MiveraVault>>() {
      @Override
      public List<MiveraVault> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCanonicalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "canonical_email");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
          final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_url");
          final int _cursorIndexOfApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "api_url");
          final int _cursorIndexOfEventsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "events_url");
          final int _cursorIndexOfTlsCertificateAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_certificate_alias");
          final int _cursorIndexOfTlsCaCertificatePem = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_ca_certificate_pem");
          final int _cursorIndexOfTlsMtlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_mtls_enabled");
          final int _cursorIndexOfTlsClientCertPkcs12 = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_client_cert_pkcs12");
          final int _cursorIndexOfTlsEncryptedClientCertPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_encrypted_client_cert_password");
          final int _cursorIndexOfEncryptedAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_access_token");
          final int _cursorIndexOfEncryptedRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_refresh_token");
          final int _cursorIndexOfAccessTokenExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_expires_at");
          final int _cursorIndexOfEncryptedMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_master_key");
          final int _cursorIndexOfEncryptedEncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_enc_key");
          final int _cursorIndexOfEncryptedMacKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_mac_key");
          final int _cursorIndexOfKdfType = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_type");
          final int _cursorIndexOfKdfIterations = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_iterations");
          final int _cursorIndexOfKdfMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_memory");
          final int _cursorIndexOfKdfParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_parallelism");
          final int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_at");
          final int _cursorIndexOfLastFullSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_full_sync_at");
          final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_connected");
          final int _cursorIndexOfSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<MiveraVault> _result = new ArrayList<MiveraVault>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MiveraVault _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCanonicalEmail = _cursor.getString(_cursorIndexOfCanonicalEmail);
            final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            final String _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
            final String _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
            final String _tmpEventsUrl = _cursor.isNull(_cursorIndexOfEventsUrl) ? null : _cursor.getString(_cursorIndexOfEventsUrl);
            final String _tmpTlsCertificateAlias = _cursor.isNull(_cursorIndexOfTlsCertificateAlias) ? null : _cursor.getString(_cursorIndexOfTlsCertificateAlias);
            final String _tmpTlsCaCertificatePem = _cursor.isNull(_cursorIndexOfTlsCaCertificatePem) ? null : _cursor.getString(_cursorIndexOfTlsCaCertificatePem);
            final boolean _tmpTlsMtlsEnabled = _cursor.getInt(_cursorIndexOfTlsMtlsEnabled) != 0;
            final String _tmpTlsClientCertPkcs12 = _cursor.isNull(_cursorIndexOfTlsClientCertPkcs12) ? null : _cursor.getString(_cursorIndexOfTlsClientCertPkcs12);
            final String _tmpTlsEncryptedClientCertPassword = _cursor.isNull(_cursorIndexOfTlsEncryptedClientCertPassword) ? null : _cursor.getString(_cursorIndexOfTlsEncryptedClientCertPassword);
            final String _tmpEncryptedAccessToken = _cursor.isNull(_cursorIndexOfEncryptedAccessToken) ? null : _cursor.getString(_cursorIndexOfEncryptedAccessToken);
            final String _tmpEncryptedRefreshToken = _cursor.isNull(_cursorIndexOfEncryptedRefreshToken) ? null : _cursor.getString(_cursorIndexOfEncryptedRefreshToken);
            final Long _tmpAccessTokenExpiresAt = _cursor.isNull(_cursorIndexOfAccessTokenExpiresAt) ? null : _cursor.getLong(_cursorIndexOfAccessTokenExpiresAt);
            final String _tmpEncryptedMasterKey = _cursor.isNull(_cursorIndexOfEncryptedMasterKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMasterKey);
            final String _tmpEncryptedEncKey = _cursor.isNull(_cursorIndexOfEncryptedEncKey) ? null : _cursor.getString(_cursorIndexOfEncryptedEncKey);
            final String _tmpEncryptedMacKey = _cursor.isNull(_cursorIndexOfEncryptedMacKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMacKey);
            final int _tmpKdfType = _cursor.getInt(_cursorIndexOfKdfType);
            final int _tmpKdfIterations = _cursor.getInt(_cursorIndexOfKdfIterations);
            final Integer _tmpKdfMemory = _cursor.isNull(_cursorIndexOfKdfMemory) ? null : _cursor.getInt(_cursorIndexOfKdfMemory);
            final Integer _tmpKdfParallelism = _cursor.isNull(_cursorIndexOfKdfParallelism) ? null : _cursor.getInt(_cursorIndexOfKdfParallelism);
            final Long _tmpLastSyncAt = _cursor.isNull(_cursorIndexOfLastSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncAt);
            final Long _tmpLastFullSyncAt = _cursor.isNull(_cursorIndexOfLastFullSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastFullSyncAt);
            final String _tmpRevisionDate = _cursor.isNull(_cursorIndexOfRevisionDate) ? null : _cursor.getString(_cursorIndexOfRevisionDate);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final boolean _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            final boolean _tmpIsConnected = _cursor.getInt(_cursorIndexOfIsConnected) != 0;
            final boolean _tmpSyncEnabled = _cursor.getInt(_cursorIndexOfSyncEnabled) != 0;
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new MiveraVault(_tmpId, _tmpEmail, _tmpCanonicalEmail, _tmpUserId, _tmpAccountKey, _tmpDisplayName, _tmpServerUrl, _tmpIdentityUrl, _tmpApiUrl, _tmpEventsUrl, _tmpTlsCertificateAlias, _tmpTlsCaCertificatePem, _tmpTlsMtlsEnabled, _tmpTlsClientCertPkcs12, _tmpTlsEncryptedClientCertPassword, _tmpEncryptedAccessToken, _tmpEncryptedRefreshToken, _tmpAccessTokenExpiresAt, _tmpEncryptedMasterKey, _tmpEncryptedEncKey, _tmpEncryptedMacKey, _tmpKdfType, _tmpKdfIterations, _tmpKdfMemory, _tmpKdfParallelism, _tmpLastSyncAt, _tmpLastFullSyncAt, _tmpRevisionDate, _tmpIsDefault, _tmpIsLocked, _tmpIsConnected, _tmpSyncEnabled, _tmpCreatedAt, _tmpUpdatedAt);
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
  public Object updateAccessToken(final long accountId, final String accessToken, final long expiresAt, final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccessToken.acquire();
        _stmt.bindString(1, accessToken);
        _stmt.bindLong(2, expiresAt);
        _stmt.bindLong(3, timestamp);
        _stmt.bindLong(4, accountId);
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
          __preparedStmtOfUpdateAccessToken.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object setDefaultFlag(final long accountId, final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefaultFlag.acquire();
        _stmt.bindLong(1, timestamp);
        _stmt.bindLong(2, accountId);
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
          __preparedStmtOfSetDefaultFlag.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object setLocked(final long accountId, final boolean locked, final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLocked.acquire();
        _stmt.bindLong(1, locked ? 1L : 0L);
        _stmt.bindLong(2, timestamp);
        _stmt.bindLong(3, accountId);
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
          __preparedStmtOfSetLocked.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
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
  public Object deleteAccount(final long accountId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
        _stmt.bindLong(1, accountId);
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
          __preparedStmtOfDeleteAccount.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object insertAccount(final MiveraVault account, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMiveraVault.insertAndReturnId(account);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object updateAccount(final MiveraVault account, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMiveraVault.handle(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
  @Override
  public Object updateRefreshToken(final long accountId, final String refreshToken, final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRefreshToken.acquire();
        _stmt.bindString(1, refreshToken);
        _stmt.bindLong(2, timestamp);
        _stmt.bindLong(3, accountId);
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
          __preparedStmtOfUpdateRefreshToken.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object findAccount(final String userId, final Continuation<? super MiveraVault> $completion) {
    final String _sql = "SELECT * FROM mivera_vaults WHERE user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MiveraVault>() {
      @Override
      public MiveraVault call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCanonicalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "canonical_email");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
          final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_url");
          final int _cursorIndexOfApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "api_url");
          final int _cursorIndexOfEventsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "events_url");
          final int _cursorIndexOfTlsCertificateAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_certificate_alias");
          final int _cursorIndexOfTlsCaCertificatePem = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_ca_certificate_pem");
          final int _cursorIndexOfTlsMtlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_mtls_enabled");
          final int _cursorIndexOfTlsClientCertPkcs12 = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_client_cert_pkcs12");
          final int _cursorIndexOfTlsEncryptedClientCertPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_encrypted_client_cert_password");
          final int _cursorIndexOfEncryptedAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_access_token");
          final int _cursorIndexOfEncryptedRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_refresh_token");
          final int _cursorIndexOfAccessTokenExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_expires_at");
          final int _cursorIndexOfEncryptedMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_master_key");
          final int _cursorIndexOfEncryptedEncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_enc_key");
          final int _cursorIndexOfEncryptedMacKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_mac_key");
          final int _cursorIndexOfKdfType = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_type");
          final int _cursorIndexOfKdfIterations = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_iterations");
          final int _cursorIndexOfKdfMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_memory");
          final int _cursorIndexOfKdfParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_parallelism");
          final int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_at");
          final int _cursorIndexOfLastFullSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_full_sync_at");
          final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_connected");
          final int _cursorIndexOfSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final MiveraVault _result;
          if (_cursor.moveToFirst()) {
            final MiveraVault _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCanonicalEmail = _cursor.getString(_cursorIndexOfCanonicalEmail);
            final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            final String _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
            final String _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
            final String _tmpEventsUrl = _cursor.isNull(_cursorIndexOfEventsUrl) ? null : _cursor.getString(_cursorIndexOfEventsUrl);
            final String _tmpTlsCertificateAlias = _cursor.isNull(_cursorIndexOfTlsCertificateAlias) ? null : _cursor.getString(_cursorIndexOfTlsCertificateAlias);
            final String _tmpTlsCaCertificatePem = _cursor.isNull(_cursorIndexOfTlsCaCertificatePem) ? null : _cursor.getString(_cursorIndexOfTlsCaCertificatePem);
            final boolean _tmpTlsMtlsEnabled = _cursor.getInt(_cursorIndexOfTlsMtlsEnabled) != 0;
            final String _tmpTlsClientCertPkcs12 = _cursor.isNull(_cursorIndexOfTlsClientCertPkcs12) ? null : _cursor.getString(_cursorIndexOfTlsClientCertPkcs12);
            final String _tmpTlsEncryptedClientCertPassword = _cursor.isNull(_cursorIndexOfTlsEncryptedClientCertPassword) ? null : _cursor.getString(_cursorIndexOfTlsEncryptedClientCertPassword);
            final String _tmpEncryptedAccessToken = _cursor.isNull(_cursorIndexOfEncryptedAccessToken) ? null : _cursor.getString(_cursorIndexOfEncryptedAccessToken);
            final String _tmpEncryptedRefreshToken = _cursor.isNull(_cursorIndexOfEncryptedRefreshToken) ? null : _cursor.getString(_cursorIndexOfEncryptedRefreshToken);
            final Long _tmpAccessTokenExpiresAt = _cursor.isNull(_cursorIndexOfAccessTokenExpiresAt) ? null : _cursor.getLong(_cursorIndexOfAccessTokenExpiresAt);
            final String _tmpEncryptedMasterKey = _cursor.isNull(_cursorIndexOfEncryptedMasterKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMasterKey);
            final String _tmpEncryptedEncKey = _cursor.isNull(_cursorIndexOfEncryptedEncKey) ? null : _cursor.getString(_cursorIndexOfEncryptedEncKey);
            final String _tmpEncryptedMacKey = _cursor.isNull(_cursorIndexOfEncryptedMacKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMacKey);
            final int _tmpKdfType = _cursor.getInt(_cursorIndexOfKdfType);
            final int _tmpKdfIterations = _cursor.getInt(_cursorIndexOfKdfIterations);
            final Integer _tmpKdfMemory = _cursor.isNull(_cursorIndexOfKdfMemory) ? null : _cursor.getInt(_cursorIndexOfKdfMemory);
            final Integer _tmpKdfParallelism = _cursor.isNull(_cursorIndexOfKdfParallelism) ? null : _cursor.getInt(_cursorIndexOfKdfParallelism);
            final Long _tmpLastSyncAt = _cursor.isNull(_cursorIndexOfLastSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncAt);
            final Long _tmpLastFullSyncAt = _cursor.isNull(_cursorIndexOfLastFullSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastFullSyncAt);
            final String _tmpRevisionDate = _cursor.isNull(_cursorIndexOfRevisionDate) ? null : _cursor.getString(_cursorIndexOfRevisionDate);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final boolean _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            final boolean _tmpIsConnected = _cursor.getInt(_cursorIndexOfIsConnected) != 0;
            final boolean _tmpSyncEnabled = _cursor.getInt(_cursorIndexOfSyncEnabled) != 0;
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new MiveraVault(_tmpId, _tmpEmail, _tmpCanonicalEmail, _tmpUserId, _tmpAccountKey, _tmpDisplayName, _tmpServerUrl, _tmpIdentityUrl, _tmpApiUrl, _tmpEventsUrl, _tmpTlsCertificateAlias, _tmpTlsCaCertificatePem, _tmpTlsMtlsEnabled, _tmpTlsClientCertPkcs12, _tmpTlsEncryptedClientCertPassword, _tmpEncryptedAccessToken, _tmpEncryptedRefreshToken, _tmpAccessTokenExpiresAt, _tmpEncryptedMasterKey, _tmpEncryptedEncKey, _tmpEncryptedMacKey, _tmpKdfType, _tmpKdfIterations, _tmpKdfMemory, _tmpKdfParallelism, _tmpLastSyncAt, _tmpLastFullSyncAt, _tmpRevisionDate, _tmpIsDefault, _tmpIsLocked, _tmpIsConnected, _tmpSyncEnabled, _tmpCreatedAt, _tmpUpdatedAt);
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
  public Object updateIdentityAndSyncStatus(final long accountId, final String userId, final String email, final String displayName, final String identityKey, final String accessToken, final long expiresAt, final String refreshToken, final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIdentityAndSyncStatus.acquire();
        _stmt.bindString(1, userId);
        _stmt.bindString(2, email);
        _stmt.bindString(3, displayName);
        _stmt.bindString(4, identityKey);
        _stmt.bindString(5, accessToken);
        _stmt.bindLong(6, expiresAt);
        _stmt.bindString(7, refreshToken);
        _stmt.bindLong(8, timestamp);
        _stmt.bindLong(9, accountId);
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
          __preparedStmtOfUpdateIdentityAndSyncStatus.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object getAllAccounts(final Continuation<? super List<MiveraVault>> $completion) {
    final String _sql = "SELECT * FROM mivera_vaults ORDER BY is_default DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MiveraVault>>() {
      @Override
      public List<MiveraVault> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCanonicalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "canonical_email");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
          final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_url");
          final int _cursorIndexOfApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "api_url");
          final int _cursorIndexOfEventsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "events_url");
          final int _cursorIndexOfTlsCertificateAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_certificate_alias");
          final int _cursorIndexOfTlsCaCertificatePem = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_ca_certificate_pem");
          final int _cursorIndexOfTlsMtlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_mtls_enabled");
          final int _cursorIndexOfTlsClientCertPkcs12 = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_client_cert_pkcs12");
          final int _cursorIndexOfTlsEncryptedClientCertPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_encrypted_client_cert_password");
          final int _cursorIndexOfEncryptedAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_access_token");
          final int _cursorIndexOfEncryptedRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_refresh_token");
          final int _cursorIndexOfAccessTokenExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_expires_at");
          final int _cursorIndexOfEncryptedMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_master_key");
          final int _cursorIndexOfEncryptedEncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_enc_key");
          final int _cursorIndexOfEncryptedMacKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_mac_key");
          final int _cursorIndexOfKdfType = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_type");
          final int _cursorIndexOfKdfIterations = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_iterations");
          final int _cursorIndexOfKdfMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_memory");
          final int _cursorIndexOfKdfParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_parallelism");
          final int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_at");
          final int _cursorIndexOfLastFullSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_full_sync_at");
          final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_connected");
          final int _cursorIndexOfSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<MiveraVault> _result = new ArrayList<MiveraVault>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MiveraVault _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCanonicalEmail = _cursor.getString(_cursorIndexOfCanonicalEmail);
            final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            final String _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
            final String _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
            final String _tmpEventsUrl = _cursor.isNull(_cursorIndexOfEventsUrl) ? null : _cursor.getString(_cursorIndexOfEventsUrl);
            final String _tmpTlsCertificateAlias = _cursor.isNull(_cursorIndexOfTlsCertificateAlias) ? null : _cursor.getString(_cursorIndexOfTlsCertificateAlias);
            final String _tmpTlsCaCertificatePem = _cursor.isNull(_cursorIndexOfTlsCaCertificatePem) ? null : _cursor.getString(_cursorIndexOfTlsCaCertificatePem);
            final boolean _tmpTlsMtlsEnabled = _cursor.getInt(_cursorIndexOfTlsMtlsEnabled) != 0;
            final String _tmpTlsClientCertPkcs12 = _cursor.isNull(_cursorIndexOfTlsClientCertPkcs12) ? null : _cursor.getString(_cursorIndexOfTlsClientCertPkcs12);
            final String _tmpTlsEncryptedClientCertPassword = _cursor.isNull(_cursorIndexOfTlsEncryptedClientCertPassword) ? null : _cursor.getString(_cursorIndexOfTlsEncryptedClientCertPassword);
            final String _tmpEncryptedAccessToken = _cursor.isNull(_cursorIndexOfEncryptedAccessToken) ? null : _cursor.getString(_cursorIndexOfEncryptedAccessToken);
            final String _tmpEncryptedRefreshToken = _cursor.isNull(_cursorIndexOfEncryptedRefreshToken) ? null : _cursor.getString(_cursorIndexOfEncryptedRefreshToken);
            final Long _tmpAccessTokenExpiresAt = _cursor.isNull(_cursorIndexOfAccessTokenExpiresAt) ? null : _cursor.getLong(_cursorIndexOfAccessTokenExpiresAt);
            final String _tmpEncryptedMasterKey = _cursor.isNull(_cursorIndexOfEncryptedMasterKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMasterKey);
            final String _tmpEncryptedEncKey = _cursor.isNull(_cursorIndexOfEncryptedEncKey) ? null : _cursor.getString(_cursorIndexOfEncryptedEncKey);
            final String _tmpEncryptedMacKey = _cursor.isNull(_cursorIndexOfEncryptedMacKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMacKey);
            final int _tmpKdfType = _cursor.getInt(_cursorIndexOfKdfType);
            final int _tmpKdfIterations = _cursor.getInt(_cursorIndexOfKdfIterations);
            final Integer _tmpKdfMemory = _cursor.isNull(_cursorIndexOfKdfMemory) ? null : _cursor.getInt(_cursorIndexOfKdfMemory);
            final Integer _tmpKdfParallelism = _cursor.isNull(_cursorIndexOfKdfParallelism) ? null : _cursor.getInt(_cursorIndexOfKdfParallelism);
            final Long _tmpLastSyncAt = _cursor.isNull(_cursorIndexOfLastSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncAt);
            final Long _tmpLastFullSyncAt = _cursor.isNull(_cursorIndexOfLastFullSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastFullSyncAt);
            final String _tmpRevisionDate = _cursor.isNull(_cursorIndexOfRevisionDate) ? null : _cursor.getString(_cursorIndexOfRevisionDate);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final boolean _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            final boolean _tmpIsConnected = _cursor.getInt(_cursorIndexOfIsConnected) != 0;
            final boolean _tmpSyncEnabled = _cursor.getInt(_cursorIndexOfSyncEnabled) != 0;
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new MiveraVault(_tmpId, _tmpEmail, _tmpCanonicalEmail, _tmpUserId, _tmpAccountKey, _tmpDisplayName, _tmpServerUrl, _tmpIdentityUrl, _tmpApiUrl, _tmpEventsUrl, _tmpTlsCertificateAlias, _tmpTlsCaCertificatePem, _tmpTlsMtlsEnabled, _tmpTlsClientCertPkcs12, _tmpTlsEncryptedClientCertPassword, _tmpEncryptedAccessToken, _tmpEncryptedRefreshToken, _tmpAccessTokenExpiresAt, _tmpEncryptedMasterKey, _tmpEncryptedEncKey, _tmpEncryptedMacKey, _tmpKdfType, _tmpKdfIterations, _tmpKdfMemory, _tmpKdfParallelism, _tmpLastSyncAt, _tmpLastFullSyncAt, _tmpRevisionDate, _tmpIsDefault, _tmpIsLocked, _tmpIsConnected, _tmpSyncEnabled, _tmpCreatedAt, _tmpUpdatedAt);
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
  public Object prepareSync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPrepareSync.acquire();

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
          __preparedStmtOfPrepareSync.release(_stmt);
        }
      }
    }, $completion);
  }
  @Override
  public Object findByIdentity(final String email, final String identityKey, final Continuation<? super MiveraVault> $completion) {
    final String _sql = "SELECT * FROM mivera_vaults WHERE email = ? AND account_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, email);
    _statement.bindString(2, identityKey);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MiveraVault>() {
      @Override
      public MiveraVault call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCanonicalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "canonical_email");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
          final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_url");
          final int _cursorIndexOfApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "api_url");
          final int _cursorIndexOfEventsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "events_url");
          final int _cursorIndexOfTlsCertificateAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_certificate_alias");
          final int _cursorIndexOfTlsCaCertificatePem = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_ca_certificate_pem");
          final int _cursorIndexOfTlsMtlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_mtls_enabled");
          final int _cursorIndexOfTlsClientCertPkcs12 = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_client_cert_pkcs12");
          final int _cursorIndexOfTlsEncryptedClientCertPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_encrypted_client_cert_password");
          final int _cursorIndexOfEncryptedAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_access_token");
          final int _cursorIndexOfEncryptedRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_refresh_token");
          final int _cursorIndexOfAccessTokenExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_expires_at");
          final int _cursorIndexOfEncryptedMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_master_key");
          final int _cursorIndexOfEncryptedEncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_enc_key");
          final int _cursorIndexOfEncryptedMacKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_mac_key");
          final int _cursorIndexOfKdfType = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_type");
          final int _cursorIndexOfKdfIterations = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_iterations");
          final int _cursorIndexOfKdfMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_memory");
          final int _cursorIndexOfKdfParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_parallelism");
          final int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_at");
          final int _cursorIndexOfLastFullSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_full_sync_at");
          final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_connected");
          final int _cursorIndexOfSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final MiveraVault _result;
          if (_cursor.moveToFirst()) {
            final MiveraVault _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCanonicalEmail = _cursor.getString(_cursorIndexOfCanonicalEmail);
            final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            final String _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
            final String _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
            final String _tmpEventsUrl = _cursor.isNull(_cursorIndexOfEventsUrl) ? null : _cursor.getString(_cursorIndexOfEventsUrl);
            final String _tmpTlsCertificateAlias = _cursor.isNull(_cursorIndexOfTlsCertificateAlias) ? null : _cursor.getString(_cursorIndexOfTlsCertificateAlias);
            final String _tmpTlsCaCertificatePem = _cursor.isNull(_cursorIndexOfTlsCaCertificatePem) ? null : _cursor.getString(_cursorIndexOfTlsCaCertificatePem);
            final boolean _tmpTlsMtlsEnabled = _cursor.getInt(_cursorIndexOfTlsMtlsEnabled) != 0;
            final String _tmpTlsClientCertPkcs12 = _cursor.isNull(_cursorIndexOfTlsClientCertPkcs12) ? null : _cursor.getString(_cursorIndexOfTlsClientCertPkcs12);
            final String _tmpTlsEncryptedClientCertPassword = _cursor.isNull(_cursorIndexOfTlsEncryptedClientCertPassword) ? null : _cursor.getString(_cursorIndexOfTlsEncryptedClientCertPassword);
            final String _tmpEncryptedAccessToken = _cursor.isNull(_cursorIndexOfEncryptedAccessToken) ? null : _cursor.getString(_cursorIndexOfEncryptedAccessToken);
            final String _tmpEncryptedRefreshToken = _cursor.isNull(_cursorIndexOfEncryptedRefreshToken) ? null : _cursor.getString(_cursorIndexOfEncryptedRefreshToken);
            final Long _tmpAccessTokenExpiresAt = _cursor.isNull(_cursorIndexOfAccessTokenExpiresAt) ? null : _cursor.getLong(_cursorIndexOfAccessTokenExpiresAt);
            final String _tmpEncryptedMasterKey = _cursor.isNull(_cursorIndexOfEncryptedMasterKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMasterKey);
            final String _tmpEncryptedEncKey = _cursor.isNull(_cursorIndexOfEncryptedEncKey) ? null : _cursor.getString(_cursorIndexOfEncryptedEncKey);
            final String _tmpEncryptedMacKey = _cursor.isNull(_cursorIndexOfEncryptedMacKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMacKey);
            final int _tmpKdfType = _cursor.getInt(_cursorIndexOfKdfType);
            final int _tmpKdfIterations = _cursor.getInt(_cursorIndexOfKdfIterations);
            final Integer _tmpKdfMemory = _cursor.isNull(_cursorIndexOfKdfMemory) ? null : _cursor.getInt(_cursorIndexOfKdfMemory);
            final Integer _tmpKdfParallelism = _cursor.isNull(_cursorIndexOfKdfParallelism) ? null : _cursor.getInt(_cursorIndexOfKdfParallelism);
            final Long _tmpLastSyncAt = _cursor.isNull(_cursorIndexOfLastSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncAt);
            final Long _tmpLastFullSyncAt = _cursor.isNull(_cursorIndexOfLastFullSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastFullSyncAt);
            final String _tmpRevisionDate = _cursor.isNull(_cursorIndexOfRevisionDate) ? null : _cursor.getString(_cursorIndexOfRevisionDate);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final boolean _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            final boolean _tmpIsConnected = _cursor.getInt(_cursorIndexOfIsConnected) != 0;
            final boolean _tmpSyncEnabled = _cursor.getInt(_cursorIndexOfSyncEnabled) != 0;
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new MiveraVault(_tmpId, _tmpEmail, _tmpCanonicalEmail, _tmpUserId, _tmpAccountKey, _tmpDisplayName, _tmpServerUrl, _tmpIdentityUrl, _tmpApiUrl, _tmpEventsUrl, _tmpTlsCertificateAlias, _tmpTlsCaCertificatePem, _tmpTlsMtlsEnabled, _tmpTlsClientCertPkcs12, _tmpTlsEncryptedClientCertPassword, _tmpEncryptedAccessToken, _tmpEncryptedRefreshToken, _tmpAccessTokenExpiresAt, _tmpEncryptedMasterKey, _tmpEncryptedEncKey, _tmpEncryptedMacKey, _tmpKdfType, _tmpKdfIterations, _tmpKdfMemory, _tmpKdfParallelism, _tmpLastSyncAt, _tmpLastFullSyncAt, _tmpRevisionDate, _tmpIsDefault, _tmpIsLocked, _tmpIsConnected, _tmpSyncEnabled, _tmpCreatedAt, _tmpUpdatedAt);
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
  public Flow<List<MiveraVault>> getAllVaults() {
    final String _sql = "SELECT * FROM mivera_vaults ORDER BY is_default DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"mivera_vaults"}, new Callable<List<MiveraVault>>() {
      @Override
      public List<MiveraVault> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCanonicalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "canonical_email");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
          final int _cursorIndexOfIdentityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_url");
          final int _cursorIndexOfApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "api_url");
          final int _cursorIndexOfEventsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "events_url");
          final int _cursorIndexOfTlsCertificateAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_certificate_alias");
          final int _cursorIndexOfTlsCaCertificatePem = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_ca_certificate_pem");
          final int _cursorIndexOfTlsMtlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_mtls_enabled");
          final int _cursorIndexOfTlsClientCertPkcs12 = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_client_cert_pkcs12");
          final int _cursorIndexOfTlsEncryptedClientCertPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_encrypted_client_cert_password");
          final int _cursorIndexOfEncryptedAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_access_token");
          final int _cursorIndexOfEncryptedRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_refresh_token");
          final int _cursorIndexOfAccessTokenExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_expires_at");
          final int _cursorIndexOfEncryptedMasterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_master_key");
          final int _cursorIndexOfEncryptedEncKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_enc_key");
          final int _cursorIndexOfEncryptedMacKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_mac_key");
          final int _cursorIndexOfKdfType = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_type");
          final int _cursorIndexOfKdfIterations = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_iterations");
          final int _cursorIndexOfKdfMemory = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_memory");
          final int _cursorIndexOfKdfParallelism = CursorUtil.getColumnIndexOrThrow(_cursor, "kdf_parallelism");
          final int _cursorIndexOfLastSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_at");
          final int _cursorIndexOfLastFullSyncAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_full_sync_at");
          final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_connected");
          final int _cursorIndexOfSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<MiveraVault> _result = new ArrayList<MiveraVault>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MiveraVault _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCanonicalEmail = _cursor.getString(_cursorIndexOfCanonicalEmail);
            final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccountKey = _cursor.getString(_cursorIndexOfAccountKey);
            final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            final String _tmpIdentityUrl = _cursor.getString(_cursorIndexOfIdentityUrl);
            final String _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
            final String _tmpEventsUrl = _cursor.isNull(_cursorIndexOfEventsUrl) ? null : _cursor.getString(_cursorIndexOfEventsUrl);
            final String _tmpTlsCertificateAlias = _cursor.isNull(_cursorIndexOfTlsCertificateAlias) ? null : _cursor.getString(_cursorIndexOfTlsCertificateAlias);
            final String _tmpTlsCaCertificatePem = _cursor.isNull(_cursorIndexOfTlsCaCertificatePem) ? null : _cursor.getString(_cursorIndexOfTlsCaCertificatePem);
            final boolean _tmpTlsMtlsEnabled = _cursor.getInt(_cursorIndexOfTlsMtlsEnabled) != 0;
            final String _tmpTlsClientCertPkcs12 = _cursor.isNull(_cursorIndexOfTlsClientCertPkcs12) ? null : _cursor.getString(_cursorIndexOfTlsClientCertPkcs12);
            final String _tmpTlsEncryptedClientCertPassword = _cursor.isNull(_cursorIndexOfTlsEncryptedClientCertPassword) ? null : _cursor.getString(_cursorIndexOfTlsEncryptedClientCertPassword);
            final String _tmpEncryptedAccessToken = _cursor.isNull(_cursorIndexOfEncryptedAccessToken) ? null : _cursor.getString(_cursorIndexOfEncryptedAccessToken);
            final String _tmpEncryptedRefreshToken = _cursor.isNull(_cursorIndexOfEncryptedRefreshToken) ? null : _cursor.getString(_cursorIndexOfEncryptedRefreshToken);
            final Long _tmpAccessTokenExpiresAt = _cursor.isNull(_cursorIndexOfAccessTokenExpiresAt) ? null : _cursor.getLong(_cursorIndexOfAccessTokenExpiresAt);
            final String _tmpEncryptedMasterKey = _cursor.isNull(_cursorIndexOfEncryptedMasterKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMasterKey);
            final String _tmpEncryptedEncKey = _cursor.isNull(_cursorIndexOfEncryptedEncKey) ? null : _cursor.getString(_cursorIndexOfEncryptedEncKey);
            final String _tmpEncryptedMacKey = _cursor.isNull(_cursorIndexOfEncryptedMacKey) ? null : _cursor.getString(_cursorIndexOfEncryptedMacKey);
            final int _tmpKdfType = _cursor.getInt(_cursorIndexOfKdfType);
            final int _tmpKdfIterations = _cursor.getInt(_cursorIndexOfKdfIterations);
            final Integer _tmpKdfMemory = _cursor.isNull(_cursorIndexOfKdfMemory) ? null : _cursor.getInt(_cursorIndexOfKdfMemory);
            final Integer _tmpKdfParallelism = _cursor.isNull(_cursorIndexOfKdfParallelism) ? null : _cursor.getInt(_cursorIndexOfKdfParallelism);
            final Long _tmpLastSyncAt = _cursor.isNull(_cursorIndexOfLastSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastSyncAt);
            final Long _tmpLastFullSyncAt = _cursor.isNull(_cursorIndexOfLastFullSyncAt) ? null : _cursor.getLong(_cursorIndexOfLastFullSyncAt);
            final String _tmpRevisionDate = _cursor.isNull(_cursorIndexOfRevisionDate) ? null : _cursor.getString(_cursorIndexOfRevisionDate);
            final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
            final boolean _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            final boolean _tmpIsConnected = _cursor.getInt(_cursorIndexOfIsConnected) != 0;
            final boolean _tmpSyncEnabled = _cursor.getInt(_cursorIndexOfSyncEnabled) != 0;
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new MiveraVault(_tmpId, _tmpEmail, _tmpCanonicalEmail, _tmpUserId, _tmpAccountKey, _tmpDisplayName, _tmpServerUrl, _tmpIdentityUrl, _tmpApiUrl, _tmpEventsUrl, _tmpTlsCertificateAlias, _tmpTlsCaCertificatePem, _tmpTlsMtlsEnabled, _tmpTlsClientCertPkcs12, _tmpTlsEncryptedClientCertPassword, _tmpEncryptedAccessToken, _tmpEncryptedRefreshToken, _tmpAccessTokenExpiresAt, _tmpEncryptedMasterKey, _tmpEncryptedEncKey, _tmpEncryptedMacKey, _tmpKdfType, _tmpKdfIterations, _tmpKdfMemory, _tmpKdfParallelism, _tmpLastSyncAt, _tmpLastFullSyncAt, _tmpRevisionDate, _tmpIsDefault, _tmpIsLocked, _tmpIsConnected, _tmpSyncEnabled, _tmpCreatedAt, _tmpUpdatedAt);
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
