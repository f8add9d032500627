/*
 * Declares three constants, SHOW_ALL, TITLE_USERNAME and TITLE_ONLY, and keeps their entries list
 * private.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EntryTitleMode {
   SHOW_ALL,
   TITLE_USERNAME,
   TITLE_ONLY;

   @NonNull
   private static final EnumEntries<EntryTitleMode> entries = EnumEntriesKt.enumEntries(values());
}
