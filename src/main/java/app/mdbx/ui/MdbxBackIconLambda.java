/*
 * Draws a back-arrow icon whose description is the literal "Back". One shared INSTANCE serves
 * every call: invoke unboxes the change flags and hands them to render, which either draws the
 * icon or skips the group.
 */
package app.mdbx.ui;

import mirrored.ColorTokens;

import icons.IconTint;

import base.Function2;

import model.Composer;
import model.ComposerKt;

import ui.IconKt;

import core.Unit;

/* compiled from: MdbxWebDavOpenScreen.kt */
final class MdbxBackIconLambda implements Function2 {
    public static final MdbxBackIconLambda INSTANCE = new MdbxBackIconLambda();

    MdbxBackIconLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a Number; a null value throws NullPointerException at intValue.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int $changed) {
        // Skips only when the low two flag bits equal 2 and the composer is skipping; for example,
        // $changed 2 while skipping jumps to the group end, and $changed 0 draws.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2102455203, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$MdbxWebDavOpenScreenKt.lambda-2.<anonymous> (MdbxWebDavOpenScreen.kt:157)");
            }
            // Default mask 12 sets bits 2 and 3, so the third and fourth parameters use their
            // defaults and the null and 0L passed here are ignored.
            IconKt.Icon(ColorTokens.getArrowBack(IconTint.INSTANCE), "Back", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
