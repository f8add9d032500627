/*
 * Draws the default search icon for the history-search screen, exposed as
 * HistorySearchComposables.historySearchEmptyLambda; invoke passes the composer and mask straight
 * to render.
 */
package steam.chat.ui;

import androidx.compose.material.icons.filled.SearchKt;

import steam.store.ui.PlainIconKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;

/* compiled from: DrabeRixHistorySearchScreen.kt */
final class HistorySearchEmptyLambda implements Function2 {
    public static final HistorySearchEmptyLambda INSTANCE = new HistorySearchEmptyLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1338971446, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixHistorySearchScreenKt.lambda-3.<anonymous> (DrabeRixHistorySearchScreen.kt:61)");
            }
            // The description is null, so unlike the back icons no text is supplied; the mask
            // stays 48 because a null constant is as fixed as a literal.
            PlainIconKt.plainIcon(SearchKt.getSearch(Icons.INSTANCE.getDefault()), null, $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
