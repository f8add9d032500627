package steam.chat.ui;

import W0.E1_2;

import a1.O4_2;

import f8.J_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

/* compiled from: DrabeRixHistorySearchScreen.kt */
final class HistorySearchEmptyLambda implements p_2 {
    public static final HistorySearchEmptyLambda INSTANCE = new HistorySearchEmptyLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((r_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }

    public final void render(r_2 $composer, int $changed) {
        // If ($changed & 3) is 2 and $composer.u() returns true, only D() runs and nothing below
        // is emitted.
        if (($changed & 3) != 2 || !$composer.u()) {
            if (t_2.k()) {
                t_2.o(1338971446, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixHistorySearchScreenKt.lambda-3.<anonymous> (DrabeRixHistorySearchScreen.kt:61)");
            }
            // Passes null in the second argument, where the back and detail icons pass their label
            // text.
            O4_2.e(E1_2.a(T0.c_2.a.a()), null, null, 0L, $composer, 48, 12);
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            $composer.D();
        }
    }
}
