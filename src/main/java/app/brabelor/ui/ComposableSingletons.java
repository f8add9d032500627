package app.brabelor.ui;

import t1.m_2;

import t8.p_2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * These keys must stay equal to the ones passed to t_2.o in ComposableLambda1 and
     * ComposableLambda2.
     */
    public static p_2 lambda1 = m_2.b(983052626, false, ComposableLambda1.INSTANCE);
    public static p_2 lambda2 = m_2.b(-1821156137, false, ComposableLambda2.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}
