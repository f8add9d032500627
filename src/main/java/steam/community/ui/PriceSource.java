package steam.community.ui;

import enums.EnumEntries;
import enums.EnumSupport;

public enum PriceSource {
    OFFICIAL,
    TRANSACTION_ESTIMATE,
    UNKNOWN;

    /**
     * Entries follow the order of values(), so reordering the constants changes their positions.
     */
    private static final EnumEntries<PriceSource> entries = EnumSupport.of(values());
}
