/*
 * Draws the fixed title text for the history-search screen through PlainTextKt.plainText; it is
 * exposed as HistorySearchComposables.historySearchTitleLambda under key 1169719861.
 */
package steam.chat.ui;


import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/* compiled from: DrabeRixHistorySearchScreen.kt */
final class HistorySearchTitleLambda implements Function2 {
    public static final HistorySearchTitleLambda INSTANCE = new HistorySearchTitleLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1169719861, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixHistorySearchScreenKt.lambda-2.<anonymous> (DrabeRixHistorySearchScreen.kt:62)");
            }
            // The title is a literal, not a string resource, so it stays the same in every locale;
            // mask 6 marks that constant first argument as static, as in GroupAvatarIconLambda.
            PlainTextKt.plainText("搜索消息", $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
