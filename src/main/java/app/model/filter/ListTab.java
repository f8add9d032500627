/*
 * Two list choices, with a read-only entries list that is built once and returned by getEntries().
 */
package app.model.filter;

public enum ListTab {
    CART,
    WISHLIST;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
