package steam.editor;

import t8.p_2;

import h1.r_2;
import h1.t_2;

import a1.O4_2;

import W0.a1_2;

import T0.c_2;

import g2.f_2;

import res.AppStrings;

import f8.J_2;

final class SteamHostsActionsMenuLambda1 implements p_2 {
    public static final SteamHostsActionsMenuLambda1 INSTANCE = new SteamHostsActionsMenuLambda1();

    SteamHostsActionsMenuLambda1() {
    }

    /**
     * Accepts any Number for changed and always returns J_2.a.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        render((r_2) composer, ((Number) changed).intValue());
        return J_2.a;
    }

    /**
     * The body is skipped only when changed & 3 equals 2 and composer.u() returns true. In that
     * case composer.D() is the only call made.
     */
    public final void render(r_2 composer, int changed) {
        if ((changed & 3) != 2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-709764396, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-1.<anonymous> (SteamHostsActionsMenu.kt:42)");
            }
            // The string goes in as the second argument with 0 in the fifth-from-last slot. The
            // icon-only lambdas pass null there with 48.
            O4_2.e(a1_2.a(c_2.a.a()), f_2.a(AppStrings.steam_hosts_actions_menu, composer, 0), null, 0L, composer, 0, 12);
            if (t_2.k()) {
                t_2.n();
                return;
            }
            return;
        }
        composer.D();
    }
}
