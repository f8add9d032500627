package steam.token.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ConnectionMode {
    REMOTE,
    LOCAL_ONLY;

    /**
     * values() lists constants in declaration order, and ENTRIES is built from it.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
