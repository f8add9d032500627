package steam.chat.background;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionState {
    WAITING_FOR_ACCOUNT,
    CONNECTING,
    CONNECTED,
    RECONNECTING;

    /**
     * values() lists constants in declaration order, and ENTRIES is built from it.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
