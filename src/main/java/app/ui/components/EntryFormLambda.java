/*
 * Holds nineteen values for FormSheet.showDialog and, when invoked with a Compose composer and an
 * int flag word, calls it with those values followed by the two arguments.
 */
package app.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;

/**
 * Every field is final and set once in the constructor, so all invocations share one snapshot of
 * these references; nothing is copied, so objects the fields point to can still change.
 */
public final class EntryFormLambda implements Function2 {
    public final String title;
    public final String username;
    public final String password;
    public final Function1 icon;
    public final Function0 leading;
    public final Function0 trailing;
    public final String url;
    public final Modifier modifier;
    public final ImageVector shape;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final String hint;
    public final boolean required;
    public final Function0 colors;
    public final String supportText;
    public final int minLines;
    public final int maxLines;
    public final int padding;

    /**
     * Constructor parameter order mirrors the field order and the showDialog argument order.
     */
    public EntryFormLambda(String title, String username, String password, Function1 icon, Function0 leading, Function0 trailing, String url, Modifier modifier, ImageVector shape, boolean enabled, boolean readOnly, boolean singleLine, String hint, boolean required, Function0 colors, String supportText, int minLines, int maxLines, int padding) {
        this.title = title;
        this.username = username;
        this.password = password;
        this.icon = icon;
        this.leading = leading;
        this.trailing = trailing;
        this.url = url;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.hint = hint;
        this.required = required;
        this.colors = colors;
        this.supportText = supportText;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.padding = padding;
    }

    @Override // base.Function2
    public final Object invoke(Object p1, Object p2) {
        // The call is positional: fields pass in declaration order, then p1 cast to Composer and
        // p2 cast to Integer and unboxed, so a p2 of another type, such as a Long, throws
        // ClassCastException.
        return FormSheet.showDialog(this.title, this.username, this.password, this.icon, this.leading, this.trailing, this.url, this.modifier, this.shape, this.enabled, this.readOnly, this.singleLine, this.hint, this.required, this.colors, this.supportText, this.minLines, this.maxLines, this.padding, (Composer) p1, ((Integer) p2).intValue());
    }
}
