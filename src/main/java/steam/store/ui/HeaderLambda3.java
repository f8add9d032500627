/*
 * Composable body drawing the default vertical overflow (MoreVert) icon through plainIcon,
 * labelled with storeHeaderSecondaryActionDescription, under the same skip and trace pattern as
 * the other header lambdas.
 */
package steam.store.ui;

import app.R;

import androidx.compose.material.icons.filled.MoreVertKt;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class HeaderLambda3 implements Function2 {
    public static final HeaderLambda3 INSTANCE = new HeaderLambda3();

    HeaderLambda3() {
    }

    public final void Content(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // traceEventStart runs only while tracing is active, which matches the guarded
        // traceEventEnd after the icon.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1149525229, i, -1, "raltatix.ru.monica.steam.store.ui.ComposableSingletons$WelneRexDetailHeaderKt.lambda-3.<anonymous> (WelneRexDetailHeader.kt:37)");
        }
        // The description string is resolved through the composer before plainIcon is called, and
        // both calls get flags of 0.
        PlainIconKt.plainIcon(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.storeHeaderSecondaryActionDescription, composer, 0), composer, 0);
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
