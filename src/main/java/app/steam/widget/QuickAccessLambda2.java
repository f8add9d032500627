/*
 * Composable body that calls titleBar with lambda1 from QuickAccessComposables, after the same
 * skip check and optional tracing used by QuickAccessLambda1.
 */
package app.steam.widget;


import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class QuickAccessLambda2 implements Function2 {
    public static final QuickAccessLambda2 INSTANCE = new QuickAccessLambda2();

    QuickAccessLambda2() {
    }

    public final void Content(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end are each guarded by isTraceInProgress, so a trace begun here is closed
        // below within the same call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(719091590, i, -1, "raltatix.ru.monica.steam.quickaccess.ComposableSingletons$SteamWidgetConfigureActivityKt.lambda-2.<anonymous> (SteamWidgetConfigureActivity.kt:104)");
        }
        // The 6 is a fixed flags value for titleBar, not derived from i.
        QuickAccessJavaComposables.titleBar(QuickAccessComposables.INSTANCE.getLambda1(), composer, 6);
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
