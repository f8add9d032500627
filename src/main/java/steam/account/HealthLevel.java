/*
 * Four health levels; ClockDriftClassifier.classify returns only the first three, never UNKNOWN.
 */
package steam.account;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HealthLevel {
    HEALTHY,
    ATTENTION,
    CRITICAL,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
