package fields;

/** A set of {@link Field}s; {@code fieldsets.EmptyFieldSet} is the one with none. */
public interface FieldSet {
}
