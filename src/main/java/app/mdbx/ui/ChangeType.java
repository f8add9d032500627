package app.mdbx.ui;

import enums.EnumEntries;
import enums.EnumSupport;

/**
 * The constant order fixes both the ordinals and the order of $ENTRIES.
 */
public enum ChangeType {
    CREATED,
    UPDATED,
    MOVED,
    COPIED,
    DELETED,
    RESTORED,
    MERGED,
    SYSTEM;

    private static final EnumEntries<ChangeType> $ENTRIES = EnumSupport.entriesOf(values());
}
