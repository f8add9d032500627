/*
 * Four operation kinds: CREATE, UPDATE, DELETE and SYNC, with their entries list kept private.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OperationType {
   CREATE,
   UPDATE,
   DELETE,
   SYNC;

   @NonNull
   private static final EnumEntries<OperationType> entries = EnumEntriesKt.enumEntries(values());
}
