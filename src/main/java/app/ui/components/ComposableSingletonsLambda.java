/*
 * Draws a bottom sheet drag handle as a stateless composable lambda, shared through one instance,
 * that skips its work when the composer allows it.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class ComposableSingletonsLambda implements Function2 {
    public static final ComposableSingletonsLambda INSTANCE = new ComposableSingletonsLambda();

    ComposableSingletonsLambda() {
    }

    public final void render(Composer composer, int changed) {
        // Skips the body when the two low bits of changed equal 2 (for example changed = 2) and
        // the composer reports that it may skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(800565423, changed, -1, "app.ui.components.ComposableSingletons$BottomSheetStabilityKt.lambda-1.<anonymous> (BottomSheetStability.kt:65)");
        }
        // The handle is onSurfaceVariant at 0.38 alpha and 40 dp wide (ModalBottomSheetKt.dragHandle).
        ModalBottomSheetKtKt.dragHandle(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // base.Function2
    public Object invoke(Object p1, Object p2) {
        // Accepts any Number for the flags argument and unboxes it to an int; the result is always
        // Unit.
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
