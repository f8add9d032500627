package app.steam.widget;

import strings.AppStrings;

import res.StringResources_androidKt;

import a1.wd_2;

import core.Unit;

import model.Composer;
import model.ComposerKt;

import base.Function2;

final class QuickAccessLambda1 implements Function2 {
    public static final QuickAccessLambda1 INSTANCE = new QuickAccessLambda1();

    QuickAccessLambda1() {
    }

    /**
     * Returns early when the low two bits of i equal 2 and the composer allows skipping. This
     * leaves the previous output in place.
     */
    public final void Content(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end are each guarded by isTraceInProgress, so a trace begun here is closed
        // below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-271549110, i, -1, "raltatix.ru.monica.steam.quickaccess.ComposableSingletons$SteamWidgetConfigureActivityKt.lambda-1.<anonymous> (SteamWidgetConfigureActivity.kt:104)");
        }
        wd_2.l(StringResources_androidKt.stringResource(AppStrings.steamWidgetConfigureTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Throws ClassCastException unless obj is a Composer and obj2 is a Number.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
