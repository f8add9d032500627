package steam.chat.background;

import enums.EnumEntries;
import enums.EnumSupport;

public enum ConnectionState {
    WAITING_FOR_ACCOUNT,
    CONNECTING,
    CONNECTED,
    RECONNECTING;

    /**
     * values() lists constants in declaration order, and ENTRIES is built from it.
     */
    private static final EnumEntries ENTRIES = EnumSupport.enumEntries(values());
}
