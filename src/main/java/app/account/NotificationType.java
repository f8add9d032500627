/*
 * Seven notification kinds, with $ENTRIES holding them as Kotlin EnumEntries in declaration order,
 * built from values().
 */
package app.account;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    HEALTH_CHECK,
    SESSION_CHANGED,
    DEVICE_CHANGED,
    CONFIRMATION_ACTION,
    BACKUP_EXPORTED,
    BACKUP_RESTORED,
    MARKET_ALERT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
