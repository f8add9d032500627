/*
 * Empty composable body for the navigation drawer lambda: its only work is the skip check and a
 * trace event pair when tracing runs.
 */
package steam.store.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class NavigationDrawerLambda1 implements Function2 {
    public static final NavigationDrawerLambda1 INSTANCE = new NavigationDrawerLambda1();

    NavigationDrawerLambda1() {
    }

    // Emits no content.
    public final void Content(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The same key is given to composableLambdaInstance in
        // WelneRexNavigationDrawerComposables.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-857038168, i, -1, "raltatix.ru.monica.steam.store.ui.ComposableSingletons$WelneRexNavigationDrawerKt.lambda-1.<anonymous> (WelneRexNavigationDrawer.kt:136)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Wrong argument types throw ClassCastException before Content runs; Unit is returned.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
