/*
 * Draws the payment screen title as text from a localized resource, through one shared INSTANCE.
 * invoke unboxes the change flags and calls render, which draws the text or skips the group.
 */
package app.mdbx.ui;

import app.R;

import base.Function2;

import resources.StringResources;

import model.Composer;
import model.ComposerKt;

import ui.MaterialTextButtons;

import core.Unit;

/* compiled from: PaymentScreen.kt */
final class PaymentTitleLambda implements Function2 {
    public static final PaymentTitleLambda INSTANCE = new PaymentTitleLambda();

    PaymentTitleLambda() {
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
                ComposerKt.traceEventStart(-1413711293, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$PaymentScreenKt.lambda-1.<anonymous> (PaymentScreen.kt:47)");
            }
            // Mask 262142 is 2^18 − 2, which sets bits 1 through 17, so only the first parameter,
            // the string, is taken as passed.
            MaterialTextButtons.Text(StringResources.stringResource(R.string.paymentTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
