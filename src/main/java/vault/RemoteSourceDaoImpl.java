package vault;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.vault2.MdbxRemoteSource;
import app.vault2.RemoteSourceDao;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of [RemoteSourceDao] over `mdbx_remote_sources`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteSourceDaoImpl implements RemoteSourceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MdbxRemoteSource> __insertionAdapterOfMdbxRemoteSource;

  public RemoteSourceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMdbxRemoteSource = new EntityInsertionAdapter<MdbxRemoteSource>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `mdbx_remote_sources` (`id`,`display_name`,`remote_path`,`remote_parent_path`,`base_url`,`username_encrypted`,`password_encrypted`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MdbxRemoteSource entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDisplayName());
        statement.bindString(3, entity.getRemotePath());
        if (entity.getRemoteParentPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRemoteParentPath());
        }
        if (entity.getBaseUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBaseUrl());
        }
        if (entity.getUsernameEncrypted() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUsernameEncrypted());
        }
        if (entity.getPasswordEncrypted() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPasswordEncrypted());
        }
        statement.bindLong(8, entity.getCreatedAt());
        statement.bindLong(9, entity.getUpdatedAt());
      }
    };
  }

  @Override
  public Object insert(final MdbxRemoteSource source, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMdbxRemoteSource.insertAndReturnId(source);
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
