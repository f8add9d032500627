package steam.chat.ui;

import t1.m_2;

import t8.p_2;

public final class HistorySearchComposables {
    public static final HistorySearchComposables INSTANCE = new HistorySearchComposables();
    /**
     * Each key here must equal the one its lambda passes to t_2.o, for example -184995764 for the
     * back lambda.
     */
    public static p_2 historySearchBackLambda = m_2.b(-184995764, false, HistorySearchBackLambda.INSTANCE);
    public static p_2 historySearchTitleLambda = m_2.b(1169719861, false, HistorySearchTitleLambda.INSTANCE);
    public static p_2 historySearchEmptyLambda = m_2.b(1338971446, false, HistorySearchEmptyLambda.INSTANCE);

    public final p_2 getHistorySearchBackLambda() {
        return historySearchBackLambda;
    }

    public final p_2 getHistorySearchTitleLambda() {
        return historySearchTitleLambda;
    }

    public final p_2 getHistorySearchEmptyLambda() {
        return historySearchEmptyLambda;
    }
}
