package mivera;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room's implementation of [MiveraFolderDao] over `mivera_folders`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MiveraFolderDaoImpl implements MiveraFolderDao {
  private final RoomDatabase __db;

  public MiveraFolderDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;

  }

  @Override
  public List<MiveraFolder> getFoldersByVault(final long vaultId) {
    final String _sql = "SELECT * FROM mivera_folders WHERE vault_id = ? ORDER BY sort_order ASC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, vaultId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "vault_id");
      final int _cursorIndexOfMiveraFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mivera_folder_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEncryptedName = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_name");
      final int _cursorIndexOfRevisionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_date");
      final int _cursorIndexOfLastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
      final int _cursorIndexOfIsLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local_modified");
      final int _cursorIndexOfLocalMonicaCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_monica_category_id");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final List<MiveraFolder> _result = new ArrayList<MiveraFolder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MiveraFolder _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpVaultId = _cursor.getLong(_cursorIndexOfVaultId);
        final String _tmpMiveraFolderId = _cursor.getString(_cursorIndexOfMiveraFolderId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpEncryptedName = _cursor.isNull(_cursorIndexOfEncryptedName) ? null : _cursor.getString(_cursorIndexOfEncryptedName);
        final String _tmpRevisionDate = _cursor.getString(_cursorIndexOfRevisionDate);
        final long _tmpLastSyncedAt = _cursor.getLong(_cursorIndexOfLastSyncedAt);
        final boolean _tmpIsLocalModified = _cursor.getInt(_cursorIndexOfIsLocalModified) != 0;
        final Long _tmpLocalMonicaCategoryId = _cursor.isNull(_cursorIndexOfLocalMonicaCategoryId) ? null : _cursor.getLong(_cursorIndexOfLocalMonicaCategoryId);
        final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item = new MiveraFolder(_tmpId, _tmpVaultId, _tmpMiveraFolderId, _tmpName, _tmpEncryptedName, _tmpRevisionDate, _tmpLastSyncedAt, _tmpIsLocalModified, _tmpLocalMonicaCategoryId, _tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
