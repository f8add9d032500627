/*
 * Theme choices SYSTEM, LIGHT and DARK; entries holds the Kotlin EnumEntries view over values().
 */
package app.vault2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
   SYSTEM,
   LIGHT,
   DARK;

   private static final EnumEntries<ThemeMode> entries = EnumEntriesKt.enumEntries(values());
}
