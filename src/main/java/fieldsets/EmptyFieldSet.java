package fieldsets;

import fields.Field;
import fields.FieldSet;

public final class EmptyFieldSet implements FieldSet {

    /**
     * Being static, this zero-length array is allocated once for the class.
     */
    private static final Field[] EMPTY_FIELDS = new Field[0];
}
