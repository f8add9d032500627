package steam.editor;

import t8.p_2;

import h1.r_2;
import h1.t_2;

import a1.wd_2;

import g2.f_2;

import res.AppStrings;

import f8.J_2;

final class SteamHostsActionsMenuLambda4 implements p_2 {
    public static final SteamHostsActionsMenuLambda4 INSTANCE = new SteamHostsActionsMenuLambda4();

    SteamHostsActionsMenuLambda4() {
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
                t_2.o(1238461976, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-4.<anonymous> (SteamHostsActionsMenu.kt:66)");
            }
            // Same call as Lambda2, 6, 8 and 10 apart from the string resource. The mask 262142
            // must change if the supplied arguments change.
            wd_2.l(f_2.a(AppStrings.steam_hosts_action_second, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (t_2.k()) {
                t_2.n();
                return;
            }
            return;
        }
        composer.D();
    }
}
