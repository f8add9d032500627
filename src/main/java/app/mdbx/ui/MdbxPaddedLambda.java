/*
 * Draws an info icon with no description, padded by 16 dp and tinted from the theme colors. One
 * shared INSTANCE is used: invoke unboxes the change flags and calls render, which draws or skips
 * the group.
 */
package app.mdbx.ui;

import modifiers.Modifier;

import icons.IconSet;

import filled.IconFactory;

import ui.AppTheme;
import ui.IconKt;

import model.Composer;
import model.ComposerKt;

import layout.PaddingKt2;

import unit.Dp;

import base.Function2;

import core.Unit;

/* compiled from: MdbxWebDavOpenScreen.kt */
final class MdbxPaddedLambda implements Function2 {
    public static final MdbxPaddedLambda INSTANCE = new MdbxPaddedLambda();

    MdbxPaddedLambda() {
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
                ComposerKt.traceEventStart(1045671746, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$MdbxWebDavOpenScreenKt.lambda-5.<anonymous> (MdbxWebDavOpenScreen.kt:392)");
            }
            // Default mask 0 means every parameter is taken as passed: the padding modifier and
            // the theme tint are both applied. The colors are read from AppTheme during this
            // composition.
            IconKt.Icon(IconFactory.getInfo(IconSet.INSTANCE.getIcons()), null, PaddingKt2.padding(Modifier.Companion, Dp.constructorImpl(16)), AppTheme.INSTANCE.colors(composer, AppTheme.$stable).getTint(), composer, 432, 0);
            // Closes the trace event that was opened above under the same condition, so start and
            // end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
