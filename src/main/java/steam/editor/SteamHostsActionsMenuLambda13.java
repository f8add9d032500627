package steam.editor;

import t8.p_2;

import h1.r_2;
import h1.t_2;

import a1.A5_2;
import a1.O4_2;

import W0.Y_2;

import T0.c_2;

import f8.J_2;

final class SteamHostsActionsMenuLambda13 implements p_2 {
    public static final SteamHostsActionsMenuLambda13 INSTANCE = new SteamHostsActionsMenuLambda13();

    SteamHostsActionsMenuLambda13() {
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
                t_2.o(-1288713423, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-13.<anonymous> (SteamHostsActionsMenu.kt:115)");
            }
            // Unlike the other icon lambdas, the fourth argument is a color from A5_2 rather than
            // 0L. The last argument is 4 instead of 12, which is bit 3 (value 8) cleared.
            O4_2.e(Y_2.a(c_2.a.a()), null, null, A5_2.a.a(composer, A5_2.b).C(), composer, 48, 4);
            if (t_2.k()) {
                t_2.n();
                return;
            }
            return;
        }
        composer.D();
    }
}
