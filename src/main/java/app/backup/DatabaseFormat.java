package app.backup;

import enums.EnumEntries;
import enums.EnumSupport;

public enum DatabaseFormat {

    KDBX,

    KDB_LEGACY,

    UNKNOWN;

    /**
     * Built from values(), so entries keep the constants' declaration order.
     */
    private static final EnumEntries entries = EnumSupport.enumEntries(values());

}
