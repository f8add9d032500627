/*
 * Draws the auto-mirrored filled ArrowBack icon with a localized description as a Compose lambda
 * taking a Composer and a changed-bits int. SteamCommunityScreenComposables wraps it as lambda1.
 */
package steam.community.ui;

import app.R;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

import androidx.compose.ui.res.StringResources_androidKt;

import steam.ui.SteamJavaComposables;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.Icons;

import kotlin.Unit;

final class SteamCommunityScreenLambda1 implements Function2 {
    public static final SteamCommunityScreenLambda1 INSTANCE = new SteamCommunityScreenLambda1();

    SteamCommunityScreenLambda1() {
    }

    /**
     * Generic entry point: casts the arguments to Composer and Number, calls the typed overload,
     * then returns Unit. A wrong argument type throws ClassCastException.
     */
    @Override // base.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The low two bits of i carry the caller's change state. For example, i = 2 gives 2 & 3 =
        // 2, so the group is skipped if the composer is skipping, while i = 0, 1 or 3 falls
        // through and draws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace events are emitted only while tracing is active, under the same key given to
        // composableLambdaInstance.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-581102201, i, -1, "example.app.steam.community.ui.ComposableSingletons$SteamCommunityScreenKt.lambda-1.<anonymous> (SteamCommunityScreen.kt:147)");
        }
        // stringResource is itself composable, so R.string.ICON_DESC_1 is resolved through the
        // same composer during this call and passed as the icon's description.
        SteamJavaComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.ICON_DESC_1, composer, 0), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
