package app.steam.widget;

import a1.H_2;

import core.Unit;

import model.Composer;
import model.ComposerKt;

import base.Function2;

final class QuickAccessLambda2 implements Function2 {
    public static final QuickAccessLambda2 INSTANCE = new QuickAccessLambda2();

    QuickAccessLambda2() {
    }

    public final void Content(Composer composer, int i) {
        // Same skip rule as QuickAccessLambda1: low bits equal to 2 plus a skipping composer keep
        // the prior output.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(719091590, i, -1, "raltatix.ru.monica.steam.quickaccess.ComposableSingletons$SteamWidgetConfigureActivityKt.lambda-2.<anonymous> (SteamWidgetConfigureActivity.kt:104)");
        }
        // The first argument is lambda1, so editing lambda1's content also changes what this one
        // shows.
        H_2.q(QuickAccessComposables.INSTANCE.getLambda1(), null, null, null, 0.0f, null, null, null, null, composer, 6, 510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
