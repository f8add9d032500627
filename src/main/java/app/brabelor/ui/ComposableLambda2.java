package app.brabelor.ui;

import f8.J_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

final class ComposableLambda2 implements p_2 {
    public static final ComposableLambda2 INSTANCE = new ComposableLambda2();

    public final void invoke(r_2 composer, int i) {
        // If the low two bits of i are 2 and composer.u() is true, the body is skipped through
        // composer.D(). Otherwise only the trace calls run.
        if ((i & 3) != 2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-1821156137, i, -1, "raltatix.ru.monica.steam.web.ui.ComposableSingletons$BrabeLorBrowserScreenKt.lambda-2.<anonymous> (BrabeLorBrowserScreen.kt:627)");
            }
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            composer.D();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((r_2) obj, ((Number) obj2).intValue());
        // The unit-style result J_2.a is returned whatever happened above.
        return J_2.a;
    }
}
