/*
 * Three icon display options, including HIDE; entries holds the Kotlin EnumEntries view over
 * values().
 */
package app.vault2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IconStyle {
   DEFAULT_ICON,
   WEBSITE_OR_TITLE_INITIAL,
   HIDE;

   private static final EnumEntries<IconStyle> entries = EnumEntriesKt.enumEntries(values());
}
