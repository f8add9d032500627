/*
 * Six phases: IDLE, COMPARING, DOWNLOADING and UPLOADING, plus the outcomes CONFLICT and FAILED.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncState {
   IDLE,
   COMPARING,
   DOWNLOADING,
   UPLOADING,
   CONFLICT,
   FAILED;

   @NonNull
   private static final EnumEntries<SyncState> entries = EnumEntriesKt.enumEntries(values());
}
