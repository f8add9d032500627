/*
 * Names four corners in a package-private enum.
 */
package app.mdbx.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Corner {
    TopStart,
    TopEnd,
    BottomStart,
    BottomEnd;

    /**
     * The entries list is made once from values() at class load.
     */
    private static final EnumEntries<Corner> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
