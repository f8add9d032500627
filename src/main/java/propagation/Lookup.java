package propagation;

public interface Lookup {
    /**
     * Reads the entry named subject from buffer, for Visitor.resolve.
     */
    String get(Object buffer, String subject);
}
