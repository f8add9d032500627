/*
 * Seven synchronization states, from LOCAL_ONLY to FAILED; entries holds the Kotlin EnumEntries
 * view over values().
 */
package app.vault2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncStatus2 {
   LOCAL_ONLY,
   IN_SYNC,
   SYNCING,
   PENDING_UPLOAD,
   REMOTE_CHANGED,
   CONFLICT,
   FAILED;

   private static final EnumEntries<SyncStatus2> entries = EnumEntriesKt.enumEntries(values());
}
