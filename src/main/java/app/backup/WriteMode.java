package app.backup;

import enums.EnumEntries;
import enums.EnumSupport;

/**
 * CREATE_ONLY is the write mode used when a caller omits it.
 */
public enum WriteMode {

    CREATE_ONLY,

    REPLACE,

    IF_MATCH;

    private static final EnumEntries entries = EnumSupport.enumEntries(values());

}
