/*
 * A Compose content function with an empty body, exposed as a Function2 singleton. invoke unboxes
 * the composer and change mask, calls render, and returns Unit.
 */
package app.ui.gestures;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class SwipeActionsComposable implements Function2 {
    public static final SwipeActionsComposable INSTANCE = new SwipeActionsComposable();

    SwipeActionsComposable() {
    }

    public final void render(Composer $composer, int $changed) {
        // For example, $changed 6 gives 6 & 3 = 2; if the composer is also skipping, the method
        // returns before any tracing.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // Start and end are guarded by the same check, so they pair up around the empty body; the
        // trace key matches the one in SwipeActionsSingletons.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1475938373, $changed, -1, "raltatix.ru.monica.ui.gestures.ComposableSingletons$SwipeActionsKt.lambda-1.<anonymous> (SwipeActions.kt:204)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj0, Object obj1) {
        render((Composer) obj0, ((Number) obj1).intValue());
        return Unit.INSTANCE;
    }
}
