/*
 * Three sign filters, each carrying a fixed lowercase label equal to its name. getEntries()
 * returns the entries list built once from values().
 */
package app.model.filter;

public enum SignFilter {
    ALL("all"),
    POSITIVE("positive"),
    NEGATIVE("negative");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    SignFilter(String str) {
        this.label = str;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
