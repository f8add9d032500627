/*
 * Draws the back-arrow icon for the history-search screen; it is wrapped as
 * HistorySearchComposables.historySearchBackLambda under the same key, -184995764, used in its
 * trace event.
 */
package steam.chat.ui;

import steam.store.ui.PlainIconKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

/* compiled from: DrabeRixHistorySearchScreen.kt */
final class HistorySearchBackLambda implements Function2 {
    public static final HistorySearchBackLambda INSTANCE = new HistorySearchBackLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-184995764, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixHistorySearchScreenKt.lambda-1.<anonymous> (DrabeRixHistorySearchScreen.kt:53)");
            }
            // Unlike FriendDetailIconLambda, the description is the literal "Back" rather than a
            // string resource, so it does not change with the locale; mask 48 sets bits 4 and 5,
            // marking that constant second argument as static.
            PlainIconKt.plainIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
