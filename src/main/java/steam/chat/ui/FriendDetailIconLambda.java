/*
 * Draws a back-arrow icon whose description comes from the R.string.back resource, so it follows
 * the device language. FriendDetailComposables wraps the single INSTANCE as a composable lambda;
 * invoke unpacks the composer and change mask and passes them to render.
 */
package steam.chat.ui;

import steam.store.ui.PlainIconKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.R;

import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.res.StringResources_androidKt;

/* compiled from: DrabeRixFriendDetailScreen.kt */
final class FriendDetailIconLambda implements Function2 {
    public static final FriendDetailIconLambda INSTANCE = new FriendDetailIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        // A non-Number second argument fails at the cast, and a null one throws
        // NullPointerException at intValue.
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1843109674, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixFriendDetailScreenKt.lambda-1.<anonymous> (DrabeRixFriendDetailScreen.kt:53)");
            }
            // Passes 0 as the mask, marking nothing static about a description looked up on each
            // run, while the history-search icons pass 48 for a constant one.
            PlainIconKt.plainIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.back, $composer, 0), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
