/*
 * Three density options; entries holds the Kotlin EnumEntries view over values().
 */
package app.vault2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DensityMode {
   COMPACT,
   BALANCED,
   EXPANDED;

   private static final EnumEntries<DensityMode> entries = EnumEntriesKt.enumEntries(values());
}
