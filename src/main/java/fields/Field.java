package fields;

/** One field of a {@link FieldSet}. Declared nowhere else; its only user holds an empty array of it. */
public interface Field {
}
