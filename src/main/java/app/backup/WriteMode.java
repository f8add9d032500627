/*
 * Enumerates three write modes for FileStore.writeFrom, whose default argument picks CREATE_ONLY.
 */
package app.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WriteMode {

    CREATE_ONLY,

    REPLACE,

    IF_MATCH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
