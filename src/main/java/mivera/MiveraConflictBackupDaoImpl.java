package mivera;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of [MiveraConflictBackupDao] over `mivera_conflict_backups`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MiveraConflictBackupDaoImpl implements MiveraConflictBackupDao {
  private final RoomDatabase __db;

  public MiveraConflictBackupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;

  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
