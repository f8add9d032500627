/*
 * Stores fifteen values, among them a float and three ints, and on each invoke forwards them with
 * the supplied composer and flags to PasswordFieldKt.render, returning its result.
 */
package app.ui.components;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Fields are final, so one instance can be reused across calls without changing what it forwards.
 */
public final class PasswordFieldLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function1 leadingIcon;
    public final boolean enabled;
    public final Function1 trailingIcon;
    public final String label;
    public final Modifier modifier;
    public final Function2 content;
    public final Function1 placeholder;
    /**
     * alpha is the only float captured and is passed through without any range check.
     */
    public final float alpha;
    public final boolean visible;
    public final Function3 keyboard;
    public final int minLines;
    public final int maxLines;
    public final int style;

    public PasswordFieldLambda(String title, String subtitle, Function1 leadingIcon, boolean enabled, Function1 trailingIcon, String label, Modifier modifier, Function2 content, Function1 placeholder, float alpha, boolean visible, Function3 keyboard, int minLines, int maxLines, int style) {
        this.title = title;
        this.subtitle = subtitle;
        this.leadingIcon = leadingIcon;
        this.enabled = enabled;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.modifier = modifier;
        this.content = content;
        this.placeholder = placeholder;
        this.alpha = alpha;
        this.visible = visible;
        this.keyboard = keyboard;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.style = style;
    }

    @Override // base.Function2
    public final Object invoke(Object p1, Object p2) {
        // Forwarding is positional, so the field order here must match render's parameter order;
        // p1 is cast to Composer and p2 to Integer, and a null p2 throws NullPointerException on
        // unboxing.
        return PasswordFieldKt.render(this.title, this.subtitle, this.leadingIcon, this.enabled, this.trailingIcon, this.label, this.modifier, this.content, this.placeholder, this.alpha, this.visible, this.keyboard, this.minLines, this.maxLines, this.style, (Composer) p1, ((Integer) p2).intValue());
    }
}
