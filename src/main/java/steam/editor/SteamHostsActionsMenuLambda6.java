package steam.editor;

import t8.p_2;

import h1.r_2;
import h1.t_2;

import a1.wd_2;

import g2.f_2;

import res.AppStrings;

import f8.J_2;

final class SteamHostsActionsMenuLambda6 implements p_2 {
    public static final SteamHostsActionsMenuLambda6 INSTANCE = new SteamHostsActionsMenuLambda6();

    SteamHostsActionsMenuLambda6() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((r_2) composer, ((Number) changed).intValue());
        return J_2.a;
    }

    /**
     * The body is skipped, and only composer.D() is called, when the low two bits of changed equal
     * 2 and composer.u() is true.
     */
    public final void render(r_2 composer, int changed) {
        if ((changed & 3) != 2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(1651368183, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-6.<anonymous> (SteamHostsActionsMenu.kt:74)");
            }
            // Same call as Lambda2, 4, 8 and 10 apart from the string resource. The mask 262142
            // must change if the supplied arguments change.
            wd_2.l(f_2.a(AppStrings.steam_hosts_action_third, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (t_2.k()) {
                t_2.n();
                return;
            }
            return;
        }
        composer.D();
    }
}
