/*
 * Draws an open-in-new icon whose description is a localized string, as a composable body shared
 * through one INSTANCE. invoke unboxes the change flags and calls render, which draws or skips the
 * group.
 */
package app.mdbx.ui;

import icons.IconSet;

import app.R;

import filled.TextStyle2;

import base.Function2;

import resources.StringResources;

import model.Composer;
import model.ComposerKt;

import ui.IconKt;

import core.Unit;

/* compiled from: MdbxWebDavOpenScreen.kt */
final class MdbxTrailingIconLambda implements Function2 {
    public static final MdbxTrailingIconLambda INSTANCE = new MdbxTrailingIconLambda();

    MdbxTrailingIconLambda() {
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
                ComposerKt.traceEventStart(179040615, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$MdbxWebDavOpenScreenKt.lambda-4.<anonymous> (MdbxWebDavOpenScreen.kt:274)");
            }
            // The description is looked up each time render draws. Mask 12 leaves the third and
            // fourth parameters at their defaults.
            IconKt.Icon(TextStyle2.getOpenInNew(IconSet.INSTANCE.getIcons()), StringResources.stringResource(R.string.openInNewDescription, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
