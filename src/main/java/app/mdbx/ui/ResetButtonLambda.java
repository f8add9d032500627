/*
 * Draws an info icon with no description, tinted from the theme colors, as a composable body
 * shared through one INSTANCE. invoke unboxes the change flags and calls render, which draws or
 * skips the group.
 */
package app.mdbx.ui;

import icons.IconSet;

import filled.IconFactory;

import ui.AppTheme;
import ui.IconKt;

import model.Composer;
import model.ComposerKt;

import base.Function2;

import core.Unit;

/* compiled from: ResetPasswordScreen.kt */
final class ResetButtonLambda implements Function2 {
    public static final ResetButtonLambda INSTANCE = new ResetButtonLambda();

    ResetButtonLambda() {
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
                ComposerKt.traceEventStart(-1023761810, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$ResetPasswordScreenKt.lambda-4.<anonymous> (ResetPasswordScreen.kt:318)");
            }
            // Mask 4 sets only bit 2, so the third parameter takes its default while the theme
            // tint in the fourth is applied.
            IconKt.Icon(IconFactory.getInfo(IconSet.INSTANCE.getIcons()), null, null, AppTheme.INSTANCE.colors(composer, AppTheme.$stable).getTint(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
