/*
 * Draws a mail icon with no description and default tint, through one shared INSTANCE. invoke
 * unboxes the change flags and calls render, which draws the icon or skips the group.
 */
package app.mdbx.ui;

import icons.IconSet;

import filled.IconBuilder;

import base.Function2;

import ui.IconKt;

import model.Composer;
import model.ComposerKt;

import core.Unit;

/* compiled from: ResetPasswordScreen.kt */
final class ResetEmailLambda implements Function2 {
    public static final ResetEmailLambda INSTANCE = new ResetEmailLambda();

    ResetEmailLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a Number; a null value throws NullPointerException at intValue.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int $changed) {
        // Skips only when the low two flag bits equal 2 and the composer is skipping; $changed 2
        // while skipping skips, and $changed 0 draws.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2094086830, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$ResetPasswordScreenKt.lambda-2.<anonymous> (ResetPasswordScreen.kt:165)");
            }
            // Mask 12 leaves the third and fourth parameters at their defaults.
            IconKt.Icon(IconBuilder.getMail(IconSet.INSTANCE.getIcons()), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
