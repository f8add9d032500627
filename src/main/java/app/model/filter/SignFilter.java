package app.model.filter;

public enum SignFilter {
    ALL("all"),
    POSITIVE("positive"),
    NEGATIVE("negative");

    private static final m8.a_2 ENTRIES = m8.b_2.a(values());
    /**
     * Lowercase text given with each constant, e.g. "positive" for POSITIVE.
     */
    private final String label;

    SignFilter(String str) {
        this.label = str;
    }

    public static m8.a_2 getEntries() {
        return ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
