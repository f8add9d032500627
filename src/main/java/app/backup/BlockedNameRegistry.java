/*
 * Singleton registry whose name list is built once during class initialization and then returned
 * unchanged by every getBlockedNames call.
 */
package app.backup;

import names.NameEntries;
import names.NameLists;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BlockedNameRegistry {

    public static final BlockedNameRegistry INSTANCE = new BlockedNameRegistry();
    private static final List blockedNames;

    /**
     * Set to 8 in the static block, independently of how many names the list actually holds.
     */
    public static final int capacity;

    static {
        // Default names go first and the single extra entry last; build turns the builder into the
        // read-only list that callers share.
        List names = CollectionsKt.createListBuilder();
        names.addAll(NameLists.defaultNames());
        names.add(NameEntries.extra);
        blockedNames = CollectionsKt.build(names);
        capacity = 8;
    }

    private BlockedNameRegistry() {
    }

    public final List getBlockedNames() {
        return blockedNames;
    }
}
