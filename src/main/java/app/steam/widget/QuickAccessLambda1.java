/*
 * Composable body that resolves the steamWidgetConfigureTitle string and renders it through
 * titleText, with a skip check first and tracing only while a trace runs.
 */
package app.steam.widget;

import app.R;

import androidx.compose.ui.res.StringResources_androidKt;


import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class QuickAccessLambda1 implements Function2 {
    public static final QuickAccessLambda1 INSTANCE = new QuickAccessLambda1();

    QuickAccessLambda1() {
    }

    public final void Content(Composer composer, int i) {
        // Flags of 6 give 6 & 3 = 2; if the composer also reports skipping, the previous output is
        // kept and nothing is resolved or drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-271549110, i, -1, "raltatix.ru.monica.steam.quickaccess.ComposableSingletons$SteamWidgetConfigureActivityKt.lambda-1.<anonymous> (SteamWidgetConfigureActivity.kt:104)");
        }
        QuickAccessJavaComposables.titleText(StringResources_androidKt.stringResource(R.string.steamWidgetConfigureTitle, composer, 0), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A non-Composer obj or a non-Number obj2 throws ClassCastException; otherwise the result
        // is always Unit.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
