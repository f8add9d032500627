/*
 * Composable body that draws nothing; after the skip check it only opens and closes a trace event
 * when tracing is active, so callers get a content lambda that adds no UI.
 */
package steam.store.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class HeaderLambda4 implements Function2 {
    public static final HeaderLambda4 INSTANCE = new HeaderLambda4();

    HeaderLambda4() {
    }

    // Emits no content.
    public final void Content(Composer composer, int i) {
        // Even with nothing to draw, the skip path still calls skipToGroupEnd, which keeps the
        // composer's group bookkeeping balanced.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2037265951, i, -1, "raltatix.ru.monica.steam.store.ui.ComposableSingletons$WelneRexDetailHeaderKt.lambda-4.<anonymous> (WelneRexDetailHeader.kt:54)");
        }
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
