package steam.token.ui;

import enums.EnumEntries;
import enums.EnumSupport;

enum LoginType {
    MAFILE,
    KEY_ONLY,
    LOGIN,
    QR_LOGIN;

    /**
     * values() lists constants in declaration order, and ENTRIES is built from it.
     */
    private static final EnumEntries ENTRIES = EnumSupport.enumEntries(values());
}
