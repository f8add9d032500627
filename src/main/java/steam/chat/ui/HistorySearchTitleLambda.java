package steam.chat.ui;

import a1.wd_2;

import f8.J_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

/* compiled from: DrabeRixHistorySearchScreen.kt */
final class HistorySearchTitleLambda implements p_2 {
    public static final HistorySearchTitleLambda INSTANCE = new HistorySearchTitleLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((r_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }

    public final void render(r_2 $composer, int $changed) {
        // Same skip rule as the other lambdas: the body runs unless the low bits are 2 and u() is
        // true.
        if (($changed & 3) != 2 || !$composer.u()) {
            if (t_2.k()) {
                t_2.o(1169719861, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixHistorySearchScreenKt.lambda-2.<anonymous> (DrabeRixHistorySearchScreen.kt:62)");
            }
            // Only the first argument and $composer carry values. Every other argument is null, 0
            // or false.
            wd_2.l("搜索消息", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            $composer.D();
        }
    }
}
