/*
 * Two-state on/off flag; entries holds the Kotlin EnumEntries view over values().
 */
package app.vault2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeatureState {
   DISABLED,
   ENABLED;

   private static final EnumEntries<FeatureState> entries = EnumEntriesKt.enumEntries(values());
}
