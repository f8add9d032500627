/*
 * Seven account fields as an enum; ENTRIES wraps values() once, so getEntries returns the same
 * list on each call.
 */
package steam.account;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SteamAccountField {
    STEAM_ID,
    DEVICE_ID,
    SHARED_SECRET,
    IDENTITY_SECRET,
    REVOCATION_CODE,
    SESSION,
    CLOCK;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
