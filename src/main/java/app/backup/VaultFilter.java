/*
 * Enumerates four vault filter choices, GENERIC_SECURE, NOTES_ONLY, TOTP_ONLY and CARDS_DOCS_ONLY,
 * kept in declaration order.
 */
package app.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VaultFilter {

    GENERIC_SECURE,

    NOTES_ONLY,

    TOTP_ONLY,

    CARDS_DOCS_ONLY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
