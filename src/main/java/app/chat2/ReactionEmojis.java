/*
 * Singleton that holds one fixed, ordered list of reaction emoji strings and a public limit of 8.
 */
package app.chat2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ReactionEmojis {
    public static final ReactionEmojis INSTANCE = new ReactionEmojis();
    /**
     * Fifty-six entries written as UTF-16 escapes. Some are one char long and others two, so code
     * must not assume one char per emoji. listOf gives a read-only list.
     */
    private static final List emojis = CollectionsKt.listOf(
            new String[]{"\ud83d\ude00", "\ud83d\ude03", "\ud83d\ude04", "\ud83d\ude01", "\ud83d\ude06", "\ud83e\udd79", "\ud83d\ude02", "\ud83e\udd23", "\ud83d\ude0a", "\ud83d\ude42",
                    "\ud83d\ude43", "\ud83d\ude09", "\ud83d\ude0d", "\ud83e\udd70", "\ud83d\ude18", "\ud83d\ude0e", "\ud83e\udd14", "\ud83e\udee1", "\ud83e\udd28", "\ud83d\ude10",
                    "\ud83d\ude11", "\ud83d\ude36", "\ud83d\ude44", "\ud83d\ude2c", "\ud83d\ude34", "\ud83e\udd73", "\ud83d\ude22", "\ud83d\ude2d", "\ud83d\ude24", "\ud83d\ude21",
                    "\ud83e\udd2f", "\ud83d\ude31", "\ud83d\udc4d", "\ud83d\udc4e", "\ud83d\udc4c", "\u270c\ufe0f", "\ud83e\udd1d", "\ud83d\udc4f", "\ud83d\ude4c", "\ud83d\ude4f",
                    "\ud83d\udcaa", "\ud83d\udc40", "\u2764\ufe0f", "\ud83e\udde1", "\ud83d\udc9b", "\ud83d\udc9a", "\ud83d\udc99", "\ud83d\udc9c", "\ud83d\udd25", "\u2728",
                    "\ud83c\udf89", "\ud83c\udfae", "\ud83c\udfc6", "\ud83d\ude80", "\ud83d\udcaf", "\u2705"});
    /**
     * A compile-time constant of 8 for callers; nothing in this class reads it.
     */
    public static final int recentLimit = 8;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ReactionEmojis() {
    }

    /**
     * Returns the same shared list on every call, in declaration order.
     */
    public final List getEmojis() {
        return emojis;
    }
}
