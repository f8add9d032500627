package app.backup;

import enums.EnumEntries;
import enums.EnumSupport;

public enum BackupScope {

    MONICA_LOCAL_ONLY,

    ALL_OFFLINE,

    STEAM_MAFILE_ONLY;

    /**
     * Entries are taken from values() and keep the declared order.
     */
    private static final EnumEntries entries = EnumSupport.enumEntries(values());

}
