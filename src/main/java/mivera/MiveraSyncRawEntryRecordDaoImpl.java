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
 * Room's implementation of [MiveraSyncRawEntryRecordDao] over `mivera_sync_raw_entry_records`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MiveraSyncRawEntryRecordDaoImpl implements MiveraSyncRawEntryRecordDao {
  private final RoomDatabase __db;

  public MiveraSyncRawEntryRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;

  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
