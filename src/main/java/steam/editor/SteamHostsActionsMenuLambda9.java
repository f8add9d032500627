package steam.editor;

import t8.p_2;

import h1.r_2;
import h1.t_2;

import a1.O4_2;

import W0.S_2;

import T0.c_2;

import f8.J_2;

final class SteamHostsActionsMenuLambda9 implements p_2 {
    public static final SteamHostsActionsMenuLambda9 INSTANCE = new SteamHostsActionsMenuLambda9();

    SteamHostsActionsMenuLambda9() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((r_2) composer, ((Number) changed).intValue());
        return J_2.a;
    }

    /**
     * The body is skipped in favour of composer.D() only when changed & 3 is 2 and composer.u()
     * returns true.
     */
    public final void render(r_2 composer, int changed) {
        if ((changed & 3) != 2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-2114525837, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-9.<anonymous> (SteamHostsActionsMenu.kt:88)");
            }
            // Null second argument paired with 48, the same pairing used by the other icon
            // lambdas.
            O4_2.e(S_2.a(c_2.a.a()), null, null, 0L, composer, 48, 12);
            if (t_2.k()) {
                t_2.n();
                return;
            }
            return;
        }
        composer.D();
    }
}
