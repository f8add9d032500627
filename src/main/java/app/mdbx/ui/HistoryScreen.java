/*
 * Three screens, HOME, DETAIL and COMMIT_HISTORY, with a private EnumEntries list.
 */
package app.mdbx.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HistoryScreen {
    HOME,
    DETAIL,
    COMMIT_HISTORY;

    private static final EnumEntries<HistoryScreen> entries = EnumEntriesKt.enumEntries(values());
}
