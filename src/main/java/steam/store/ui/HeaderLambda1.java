/*
 * Composable body drawing the auto-mirrored back arrow through plainIcon, labelled with the
 * storeHeaderNavigationDescription string, wrapped in a skip check and optional tracing.
 */
package steam.store.ui;

import app.R;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class HeaderLambda1 implements Function2 {
    public static final HeaderLambda1 INSTANCE = new HeaderLambda1();

    HeaderLambda1() {
    }

    public final void Content(Composer composer, int i) {
        // With i = 2 or 6 the low two bits are 2; if the composer is also skipping, both the icon
        // and the string lookup are skipped.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2018228441, i, -1, "raltatix.ru.monica.steam.store.ui.ComposableSingletons$WelneRexDetailHeaderKt.lambda-1.<anonymous> (WelneRexDetailHeader.kt:33)");
        }
        // The auto-mirrored arrow flips in right-to-left layouts; flags of 0 are passed to
        // plainIcon.
        PlainIconKt.plainIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.storeHeaderNavigationDescription, composer, 0), composer, 0);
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
