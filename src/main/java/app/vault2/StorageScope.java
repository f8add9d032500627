/*
 * Two-valued scope, INTERNAL or EXTERNAL, with its entries list kept private.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StorageScope {
   INTERNAL,
   EXTERNAL;

   @NonNull
   private static final EnumEntries<StorageScope> entries = EnumEntriesKt.enumEntries(values());
}
