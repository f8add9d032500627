/*
 * Three severity levels, declared from INFO to CRITICAL, with Kotlin EnumEntries.
 */
package app.account;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Severity {
    INFO,
    WARNING,
    CRITICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
