package steam.editor;

import t8.p_2;

import h1.r_2;
import h1.t_2;

import a1.O4_2;

import W0.u0_2;

import T0.c_2;

import f8.J_2;

final class SteamHostsActionsMenuLambda5 implements p_2 {
    public static final SteamHostsActionsMenuLambda5 INSTANCE = new SteamHostsActionsMenuLambda5();

    SteamHostsActionsMenuLambda5() {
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
                t_2.o(1354629045, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-5.<anonymous> (SteamHostsActionsMenu.kt:67)");
            }
            // Null second argument paired with 48, the same pairing used by the other icon
            // lambdas.
            O4_2.e(u0_2.a(c_2.a.a()), null, null, 0L, composer, 48, 12);
            if (t_2.k()) {
                t_2.n();
                return;
            }
            return;
        }
        composer.D();
    }
}
