/*
 * Declares five color roles in a fixed order; entries holds them as a Kotlin EnumEntries list.
 */
package app.mdbx.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ColorRole {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    NEUTRAL,
    NEUTRAL_VARIANT;

    private static final EnumEntries<ColorRole> entries = EnumEntriesKt.enumEntries(values());
}
