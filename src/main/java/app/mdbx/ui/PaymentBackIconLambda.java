/*
 * Draws a back-arrow icon with a localized description for the payment screen, through one shared
 * INSTANCE. invoke unboxes the change flags and calls render, which either draws the icon or skips
 * the group.
 */
package app.mdbx.ui;

import icons.IconSet;

import app.R;

import filled.StringCodec;

import base.Function2;

import resources.StringResources;

import model.Composer;
import model.ComposerKt;

import ui.IconKt;

import core.Unit;

/* compiled from: PaymentScreen.kt */
final class PaymentBackIconLambda implements Function2 {
    public static final PaymentBackIconLambda INSTANCE = new PaymentBackIconLambda();

    PaymentBackIconLambda() {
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
                ComposerKt.traceEventStart(-265294429, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$PaymentScreenKt.lambda-2.<anonymous> (PaymentScreen.kt:50)");
            }
            // Mask 12 leaves the third and fourth parameters at their defaults.
            IconKt.Icon(StringCodec.getArrowBack(IconSet.INSTANCE.getIcons()), StringResources.stringResource(R.string.back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
