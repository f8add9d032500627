package app.brabelor.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ComposableLambda2 implements Function2 {
    public static final ComposableLambda2 INSTANCE = new ComposableLambda2();

    public final void invoke(Composer composer, int i) {
        // If the low two bits of i are 2 and composer.getSkipping() is true, the body is skipped through
        // composer.skipToGroupEnd(). Otherwise only the trace calls run.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1821156137, i, -1, "raltatix.ru.monica.steam.web.ui.ComposableSingletons$BrabeLorBrowserScreenKt.lambda-2.<anonymous> (BrabeLorBrowserScreen.kt:627)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        // The unit-style result Unit.INSTANCE is returned whatever happened above.
        return Unit.INSTANCE;
    }
}
