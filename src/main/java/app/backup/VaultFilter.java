package app.backup;

import enums.EnumEntries;
import enums.EnumSupport;

public enum VaultFilter {

    GENERIC_SECURE,

    NOTES_ONLY,

    TOTP_ONLY,

    CARDS_DOCS_ONLY;

    /**
     * Built from values(), so entries follow the declaration order above.
     */
    private static final EnumEntries entries = EnumSupport.enumEntries(values());

}
