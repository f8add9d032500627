package app.model.filter;

public enum ListTab {
    CART,
    WISHLIST;

    /**
     * Built once from values(), so every getEntries() call returns this same object.
     */
    private static final m8.a_2 ENTRIES = m8.b_2.a(values());

    public static m8.a_2 getEntries() {
        return ENTRIES;
    }
}
