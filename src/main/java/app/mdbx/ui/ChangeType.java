/*
 * Lists eight change kinds as enum constants, in a fixed declaration order.
 */
package app.mdbx.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChangeType {
    CREATED,
    UPDATED,
    MOVED,
    COPIED,
    DELETED,
    RESTORED,
    MERGED,
    SYSTEM;

    /**
     * Built once at class load from values().
     */
    private static final EnumEntries<ChangeType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
