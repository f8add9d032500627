/*
 * Enumerates fourteen notification kinds with UNKNOWN last. Ordinals follow declaration order, so
 * reordering changes ordinal(). $entries caches the entry list built from values().
 */
package app.chat2;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    TRADE_OFFER,
    BROADCAST_INVITE,
    BROADCAST_VIEW_REQUEST,
    PLAYTEST_INVITE,
    REMOTE_PLAY_INVITE,
    GIFT,
    INVENTORY_ITEM,
    FRIEND_REQUEST,
    GROUP_INVITE,
    EVENT,
    COMMENT,
    MARKET,
    ROOM_EFFECT,
    UNKNOWN;

    private static final EnumEntries $entries = EnumEntriesKt.enumEntries(values());
}
