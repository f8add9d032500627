package app.backup;

import enums.EnumEntries;
import enums.EnumSupport;

/**
 * Entries come from values(), so they follow this declaration order.
 */
enum ItemType {
    MONICA_SECURE_ITEM,
    PURE_PASSKEY,
    TEMPLATE,
    EMPTY;

    private static final EnumEntries entries = EnumSupport.enumEntries(values());

}
