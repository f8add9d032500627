/*
 * Enumerates three database formats, KDBX, KDB_LEGACY and UNKNOWN, cached in declaration order by
 * entries.
 */
package app.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DatabaseFormat {

    KDBX,

    KDB_LEGACY,

    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
