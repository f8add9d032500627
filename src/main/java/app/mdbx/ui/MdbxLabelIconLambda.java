/*
 * Draws a help-outline icon whose description is a localized string, as a composable body shared
 * through one INSTANCE. invoke unboxes the change flags and calls render, which draws the icon or
 * skips the group.
 */
package app.mdbx.ui;

import icons.IconSet;

import app.R;

import filled.FreebieScreenKt;

import base.Function2;

import resources.StringResources;

import model.Composer;
import model.ComposerKt;

import ui.IconKt;

import core.Unit;

/* compiled from: MdbxWebDavOpenScreen.kt */
final class MdbxLabelIconLambda implements Function2 {
    public static final MdbxLabelIconLambda INSTANCE = new MdbxLabelIconLambda();

    MdbxLabelIconLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int $changed) {
        // Skips only when the low two flag bits equal 2 and the composer is skipping; $changed 2
        // while skipping skips, and $changed 0 draws.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            // The trace key equals the key under which MdbxWebDavOpenComposables registers
            // labelIconLambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(557940720, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$MdbxWebDavOpenScreenKt.lambda-3.<anonymous> (MdbxWebDavOpenScreen.kt:271)");
            }
            // The description is looked up each time render draws. Mask 12 leaves the third and
            // fourth parameters at their defaults.
            IconKt.Icon(FreebieScreenKt.getHelpOutline(IconSet.INSTANCE.getIcons()), StringResources.stringResource(R.string.helpDescription, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
