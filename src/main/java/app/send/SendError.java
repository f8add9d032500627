/*
 * Lists five failure kinds for sending; $entries caches Kotlin's enum entry list from values().
 */
package app.send;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SendError {
    ACCOUNT_REQUIRED,
    SESSION_REQUIRED,
    NETWORK,
    INVALID_RECIPIENT,
    UNAVAILABLE;

    private static final EnumEntries $entries = EnumEntriesKt.enumEntries(values());
}
