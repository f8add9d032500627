/*
 * Three constants, DIRECT, CACHED_MIRROR and WORKING_COPY, with no data or behaviour of their own.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncMode {
   DIRECT,
   CACHED_MIRROR,
   WORKING_COPY;

   @NonNull
   private static final EnumEntries<SyncMode> entries = EnumEntriesKt.enumEntries(values());
}
