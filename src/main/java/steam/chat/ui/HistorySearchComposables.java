/*
 * Holds the three shared composable lambdas of the history-search screen: the back icon, the title
 * text and the search icon from HistorySearchEmptyLambda. Each is wrapped once at class load under
 * the key its body also traces, and the getters return those same instances on every call.
 */
package steam.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class HistorySearchComposables {
    public static final HistorySearchComposables INSTANCE = new HistorySearchComposables();
    public static Function2 historySearchBackLambda = ComposableLambdaKt.composableLambdaInstance(-184995764, false, HistorySearchBackLambda.INSTANCE);
    public static Function2 historySearchTitleLambda = ComposableLambdaKt.composableLambdaInstance(1169719861, false, HistorySearchTitleLambda.INSTANCE);
    public static Function2 historySearchEmptyLambda = ComposableLambdaKt.composableLambdaInstance(1338971446, false, HistorySearchEmptyLambda.INSTANCE);

    public final Function2 getHistorySearchBackLambda() {
        return historySearchBackLambda;
    }

    public final Function2 getHistorySearchTitleLambda() {
        return historySearchTitleLambda;
    }

    public final Function2 getHistorySearchEmptyLambda() {
        return historySearchEmptyLambda;
    }
}
