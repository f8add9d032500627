/*
 * Three moderation choices, with their entries built once into a static EnumEntries list.
 */
package app.binding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ModerationAction {
   MUTE, KICK, BAN;

   private static final EnumEntries ENTRIES =
         EnumEntriesKt.enumEntries(values());
}
