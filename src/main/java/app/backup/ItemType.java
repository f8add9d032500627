/*
 * Package-private enumeration of four item kinds, including TEMPLATE and EMPTY, with entries kept
 * in declaration order.
 */
package app.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ItemType {
    MONICA_SECURE_ITEM,
    PURE_PASSKEY,
    TEMPLATE,
    EMPTY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
