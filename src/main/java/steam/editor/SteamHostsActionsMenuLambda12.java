package steam.editor;

import t8.p_2;

import h1.r_2;
import h1.t_2;

import a1.A5_2;
import a1.wd_2;

import g2.f_2;

import res.AppStrings;

import f8.J_2;

final class SteamHostsActionsMenuLambda12 implements p_2 {
    public static final SteamHostsActionsMenuLambda12 INSTANCE = new SteamHostsActionsMenuLambda12();

    SteamHostsActionsMenuLambda12() {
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
                t_2.o(-1404880492, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-12.<anonymous> (SteamHostsActionsMenu.kt:109)");
            }
            // The third argument is a color from A5_2 instead of 0L. The last argument is 262138,
            // which is 262142 with bit 2 (value 4) cleared.
            wd_2.l(f_2.a(AppStrings.steam_hosts_action_sixth, composer, 0), null, A5_2.a.a(composer, A5_2.b).C(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (t_2.k()) {
                t_2.n();
                return;
            }
            return;
        }
        composer.D();
    }
}
