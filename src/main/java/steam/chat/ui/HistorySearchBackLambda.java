package steam.chat.ui;

import a1.O4_2;

import f8.J_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

/* compiled from: DrabeRixHistorySearchScreen.kt */
final class HistorySearchBackLambda implements p_2 {
    public static final HistorySearchBackLambda INSTANCE = new HistorySearchBackLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((r_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }

    public final void render(r_2 $composer, int $changed) {
        // The body is skipped only when ($changed & 3) is 2 and $composer.u() is true. Then only
        // D() runs.
        if (($changed & 3) != 2 || !$composer.u()) {
            if (t_2.k()) {
                t_2.o(-184995764, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixHistorySearchScreenKt.lambda-1.<anonymous> (DrabeRixHistorySearchScreen.kt:53)");
            }
            // The label is the fixed text "Back", whereas FriendDetailIconLambda reads
            // AppStrings.back through g2.f_2.a.
            O4_2.e(U0.a_2.a(T0.a_2.a), "Back", null, 0L, $composer, 48, 12);
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            $composer.D();
        }
    }
}
