package app.mdbx.ui;

import enums.EnumEntries;
import enums.EnumSupport;

/**
 * The constant order fixes both the ordinals and the order of $ENTRIES.
 */
enum Corner {
    TopStart,
    TopEnd,
    BottomStart,
    BottomEnd;

    private static final EnumEntries<Corner> $ENTRIES = EnumSupport.entriesOf(values());
}
