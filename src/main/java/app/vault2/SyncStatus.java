/*
 * Seven statuses, from LOCAL_ONLY and IN_SYNC through SYNCING, PENDING_UPLOAD and REMOTE_CHANGED
 * to CONFLICT and FAILED.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncStatus {
   LOCAL_ONLY,
   IN_SYNC,
   SYNCING,
   PENDING_UPLOAD,
   REMOTE_CHANGED,
   CONFLICT,
   FAILED;

   @NonNull
   private static final EnumEntries<SyncStatus> entries = EnumEntriesKt.enumEntries(values());
}
