package propagation;

public interface Setter {
    /**
     * Writes value under field into buffer, for Visitor.apply.
     */
    void set(Object buffer, String field, String value);
}
