/*
 * Composable body drawing the default Share icon through plainIcon, with the
 * storeHeaderPrimaryActionDescription string as its label, after a skip check and optional
 * tracing.
 */
package steam.store.ui;

import app.R;

import androidx.compose.material.icons.filled.ShareKt;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class HeaderLambda2 implements Function2 {
    public static final HeaderLambda2 INSTANCE = new HeaderLambda2();

    HeaderLambda2() {
    }

    public final void Content(Composer composer, int i) {
        // When the low two flag bits equal 2 and the composer can skip, the group ends early and
        // the previous icon stays.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-129817726, i, -1, "raltatix.ru.monica.steam.store.ui.ComposableSingletons$WelneRexDetailHeaderKt.lambda-2.<anonymous> (WelneRexDetailHeader.kt:35)");
        }
        PlainIconKt.plainIcon(ShareKt.getShare(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.storeHeaderPrimaryActionDescription, composer, 0), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a Number, or the cast throws; Unit is returned
        // afterwards.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
