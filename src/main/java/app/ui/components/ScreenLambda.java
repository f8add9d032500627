/*
 * Replays a fixed set of outlined text field arguments into Material 3's OutlinedTextField
 * whenever it is invoked with a composer, and always returns Unit.
 */
package app.ui.components;

import androidx.compose.material3.TextFieldColors;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

/**
 * Captures the twenty-seven arguments of OutlinedTextFieldKt.outlinedTextField. Several field
 * names do not match their types: modifier is a Function1, icon is a Modifier, theme is
 * VisualTransformation, shape is a MutableInteractionSource and context is a Shape.
 */
public final class ScreenLambda implements Function2 {
    public final String title;
    public final Function1 modifier;
    public final Modifier icon;
    public final boolean enabled;
    public final boolean loading;
    /**
     * Besides the names listed above, state holds a TextStyle, colors holds KeyboardOptions,
     * typography holds KeyboardActions and scope holds TextFieldColors; each reaches
     * OutlinedTextField by position.
     */
    public final TextStyle state;
    /**
     * The seven Function2 fields from onBack to onMore are passed one after another, so their
     * order, not their names, decides which slot each one fills.
     */
    public final Function2 onBack;
    public final Function2 onSave;
    public final Function2 onDelete;
    public final Function2 onEdit;
    public final Function2 onShare;
    public final Function2 onSearch;
    public final Function2 onMore;
    public final boolean visible;
    public final VisualTransformation theme;
    public final KeyboardOptions colors;
    public final KeyboardActions typography;
    public final boolean dismissible;
    /**
     * width and height are plain ints placed between dismissible and the interaction source in the
     * call.
     */
    public final int width;
    public final int height;
    public final MutableInteractionSource shape;
    public final Shape context;
    public final TextFieldColors scope;
    /**
     * The four trailing ints are passed after the Composer, where the Compose calling convention
     * places the callee's change and default flag words.
     */
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;
    public final int paddingBottom;

    /**
     * Constructor parameters are stored in the same order they appear in the call below.
     */
    public ScreenLambda(String title, Function1 modifier, Modifier icon, boolean enabled, boolean loading, TextStyle state, Function2 onBack, Function2 onSave, Function2 onDelete, Function2 onEdit, Function2 onShare, Function2 onSearch, Function2 onMore, boolean visible, VisualTransformation theme, KeyboardOptions colors, KeyboardActions typography, boolean dismissible, int width, int height, MutableInteractionSource shape, Shape context, TextFieldColors scope, int paddingStart, int paddingEnd, int paddingTop, int paddingBottom) {
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.loading = loading;
        this.state = state;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onShare = onShare;
        this.onSearch = onSearch;
        this.onMore = onMore;
        this.visible = visible;
        this.theme = theme;
        this.colors = colors;
        this.typography = typography;
        this.dismissible = dismissible;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.context = context;
        this.scope = scope;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override // base.Function2
    public final Object invoke(Object p1, Object p2) {
        // Bit 0 is set on the first word before updateChangedFlags, the next two words go through
        // updateChangedFlags as they are, and the last passes raw. SyncStatusIndicator.restart
        // uses the same pattern for its changed and defaults words. For example, paddingStart = 0
        // becomes updateChangedFlags(1).
        OutlinedTextFieldKt.OutlinedTextField(this.title, this.modifier, this.icon, this.enabled, this.loading, this.state, this.onBack, this.onSave, this.onDelete, this.onEdit, this.onShare, this.onSearch, this.onMore, this.visible, this.theme, this.colors, this.typography, this.dismissible, this.width, this.height, this.shape, this.context, this.scope, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.paddingStart | 1), RecomposeScopeImplKt.updateChangedFlags(this.paddingEnd), RecomposeScopeImplKt.updateChangedFlags(this.paddingTop), this.paddingBottom);
        // OutlinedTextField returns nothing, so Unit is returned to satisfy Function2.
        return Unit.INSTANCE;
    }
}
