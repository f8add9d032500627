/*
 * Binds eighteen values for ListItemKt.ListItem into a two-argument function, so the item can be
 * composed later by passing only a composer and a flag word.
 */
package app.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.InteractionSource;

/**
 * State is fixed after construction; a new instance is needed to change any value, such as checked
 * or selected.
 */
public final class ListItemLambda implements Function2 {
    public final String title;
    public final Function1 icon;
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final boolean enabled;
    public final Function1 text;
    public final boolean checked;
    public final boolean selected;
    public final Function2 onClick;
    public final Function2 onLongClick;
    public final InteractionSource interaction;
    public final int maxLines;
    public final boolean expanded;
    public final Function0 shape;
    public final int tint;
    public final int elevation;
    public final int padding;

    /**
     * Parameters are stored without checks; null references reach ListItem unchanged.
     */
    public ListItemLambda(String title, Function1 icon, Modifier modifier, Function2 leading, Function2 trailing, boolean enabled, Function1 text, boolean checked, boolean selected, Function2 onClick, Function2 onLongClick, InteractionSource interaction, int maxLines, boolean expanded, Function0 shape, int tint, int elevation, int padding) {
        this.title = title;
        this.icon = icon;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.enabled = enabled;
        this.text = text;
        this.checked = checked;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.interaction = interaction;
        this.maxLines = maxLines;
        this.expanded = expanded;
        this.shape = shape;
        this.tint = tint;
        this.elevation = elevation;
        this.padding = padding;
    }

    @Override // base.Function2
    public final Object invoke(Object p1, Object p2) {
        // Fields pass in declaration order, so each value lands where its position puts it,
        // whatever its field name. p2 is cast to Integer before unboxing, unlike
        // ComposableSingletonsLambda, which accepts any Number.
        return ListItemKt.ListItem(this.title, this.icon, this.modifier, this.leading, this.trailing, this.enabled, this.text, this.checked, this.selected, this.onClick, this.onLongClick, this.interaction, this.maxLines, this.expanded, this.shape, this.tint, this.elevation, this.padding, (Composer) p1, ((Integer) p2).intValue());
    }
}
