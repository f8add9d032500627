/*
 * Lists four attachment kinds; $entries caches Kotlin's enum entry list, built once from values().
 */
package app.chat2;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AttachmentType {
    IMAGE,
    VIDEO,
    ARCHIVE,
    LINK;

    private static final EnumEntries $entries = EnumEntriesKt.enumEntries(values());
}
