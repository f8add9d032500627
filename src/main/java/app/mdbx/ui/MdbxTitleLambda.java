/*
 * Draws the screen title as text from the webDavOpenTitle resource, through one shared INSTANCE.
 * invoke unboxes the change flags and calls render, which either draws the text or skips the
 * group.
 */
package app.mdbx.ui;

import app.R;

import base.Function2;

import resources.StringResources;

import model.Composer;
import model.ComposerKt;

import ui.MaterialTextButtons;

import core.Unit;

/* compiled from: MdbxWebDavOpenScreen.kt */
final class MdbxTitleLambda implements Function2 {
    public static final MdbxTitleLambda INSTANCE = new MdbxTitleLambda();

    MdbxTitleLambda() {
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
            if (ComposerKt.isTraceInProgress()) {
                // The trace key equals the key under which MdbxWebDavOpenComposables registers
                // titleLambda.
                ComposerKt.traceEventStart(-844084477, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$MdbxWebDavOpenScreenKt.lambda-1.<anonymous> (MdbxWebDavOpenScreen.kt:154)");
            }
            // Mask 262142 is 2^18 − 2, which sets bits 1 through 17, so every parameter except the
            // first, the string, takes its default.
            MaterialTextButtons.Text(StringResources.stringResource(R.string.webDavOpenTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
