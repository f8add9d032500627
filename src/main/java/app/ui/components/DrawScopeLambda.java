/*
 * Stores the parameters of one gradient border. Each time it is invoked with a DrawScope, it hands
 * them, together with that scope, to PasswordPickerKt.drawGradientBorder and returns that call's
 * result.
 */
package app.ui.components;

import vault.GradientBrush;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DrawScopeLambda implements Function1 {
    public final float strokeWidth;
    public final GradientBrush brush;
    public final long colorStart;
    public final long colorEnd;
    public final float cornerRadius;

    public DrawScopeLambda(float strokeWidth, GradientBrush brush, long colorStart, long colorEnd, float cornerRadius) {
        this.strokeWidth = strokeWidth;
        this.brush = brush;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final Object invoke(Object obj) {
        // The fields are final, so repeated invocations draw with identical values. An argument
        // that is not a DrawScope throws ClassCastException.
        return PasswordPickerKt.drawGradientBorder(
                this.strokeWidth, this.brush, this.colorStart, this.colorEnd, this.cornerRadius, (DrawScope) obj
        );
    }
}
