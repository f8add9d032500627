/*
 * Lists three backup scopes; entries caches the constants in declaration order as a Kotlin
 * EnumEntries list.
 */
package app.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BackupScope {

    MONICA_LOCAL_ONLY,

    ALL_OFFLINE,

    STEAM_MAFILE_ONLY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
