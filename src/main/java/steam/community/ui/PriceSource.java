/*
 * Lists three price sources; entries holds them as a Kotlin EnumEntries built from values().
 */
package steam.community.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PriceSource {
    OFFICIAL,
    TRANSACTION_ESTIMATE,
    UNKNOWN;

    private static final EnumEntries<PriceSource> entries = EnumEntriesKt.enumEntries(values());
}
