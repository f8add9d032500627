/*
 * Draws the auto-mirrored filled Comment icon with no description as a Compose lambda taking a
 * Composer and a changed-bits int. SteamCommunityActivityComposables wraps it as lambda3.
 */
package steam.community.ui;

import androidx.compose.material.icons.automirrored.filled.CommentKt;

import androidx.compose.material.icons.Icons;

import steam.ui.SteamJavaComposables;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class SteamCommunityActivityLambda3 implements Function2 {
    public static final SteamCommunityActivityLambda3 INSTANCE = new SteamCommunityActivityLambda3();

    SteamCommunityActivityLambda3() {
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
            ComposerKt.traceEventStart(235751304, i, -1, "example.app.steam.community.ui.ComposableSingletons$SteamCommunityActivityContentKt.lambda-3.<anonymous> (SteamCommunityActivityContent.kt:230)");
        }
        // Takes the icon from the AutoMirrored.Filled set rather than the default set, and passes
        // null as the description.
        SteamJavaComposables.icon(CommentKt.getComment(Icons.AutoMirrored.Filled.INSTANCE), null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
