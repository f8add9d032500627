/*
 * Three highlight modes; options holds them in declaration order, built once.
 */
package app.mdbx.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchHighlightMode {
   NONE,
   NAVIGATION,
   STEAM_EXPERIENCE;

   private static final EnumEntries options = EnumEntriesKt.enumEntries(values());
}
