/*
 * Captures fifteen values and replays them into PasswordVerificationKt.renderPasswordVerification
 * each time it is invoked with a composer and an int flags value.
 */
package app.ui.components;

import base.Function0;
import base.Function1;
import base.Function2;
import model.Composer;
import ui.Modifier;

/**
 * Fields are final and assigned once, so repeated invocations render with identical inputs.
 */
public final class DialogLambda implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final boolean dismissible;
    public final boolean enabled;
    public final boolean loading;
    public final int level;
    public final boolean focusable;
    public final Function1 onConfirm;
    public final Function1 onDismiss;
    public final Function0 title;
    public final Function0 text;
    public final String tag;
    public final int width;
    public final int height;
    public final int padding;

    public DialogLambda(Modifier modifier, boolean visible, boolean dismissible, boolean enabled, boolean loading, int level, boolean focusable, Function1 onConfirm, Function1 onDismiss, Function0 title, Function0 text, String tag, int width, int height, int padding) {
        this.modifier = modifier;
        this.visible = visible;
        this.dismissible = dismissible;
        this.enabled = enabled;
        this.loading = loading;
        this.level = level;
        this.focusable = focusable;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.title = title;
        this.text = text;
        this.tag = tag;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override // base.Function2
    public final Object invoke(Object p1, Object p2) {
        // The fifteen fields come first, in declaration order, followed by the composer and flags.
        // p1 must be a model.Composer and p2 a boxed Integer; other types fail with
        // ClassCastException, and a null p2 fails with NullPointerException on unboxing. The
        // callee's result is returned as is.
        return PasswordVerificationKt.renderPasswordVerification(this.modifier, this.visible, this.dismissible, this.enabled, this.loading, this.level, this.focusable, this.onConfirm, this.onDismiss, this.title, this.text, this.tag, this.width, this.height, this.padding, (Composer) p1, ((Integer) p2).intValue());
    }
}
