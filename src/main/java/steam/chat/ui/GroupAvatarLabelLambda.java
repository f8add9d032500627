package steam.chat.ui;

import A1.m_2;

import W0.g0_2;

import Z1.P_2;

import a1.A5_2;
import a1.O4_2;

import b2.g_2;

import f8.J_2;

import h1.E_2;
import h1.M2_2;
import h1.r_2;
import h1.t_2;

import t8.p_2;

import w0.q1_2;
import w0.x_2;

import y2.h_2;

/* compiled from: SteamGroupAvatarEditor.kt */
final class GroupAvatarLabelLambda implements p_2 {
    public static final GroupAvatarLabelLambda INSTANCE = new GroupAvatarLabelLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((r_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }

    public final void render(r_2 $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.u()) {
            if (t_2.k()) {
                t_2.o(1212721810, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$SteamGroupAvatarEditorKt.lambda-2.<anonymous> (SteamGroupAvatarEditor.kt:73)");
            }
            // Emits a box layout node that holds the change-avatar icon
            A1.c_2 alignment = A1.c_2.a.e();
            m_2.a_2 modifier = m_2.a_5;
            P_2 measurePolicy = w0.r_2.i(alignment, false);
            // The long is folded to an int by XOR of its halves, so 0x2_0000_0005 gives 2 ^ 5 = 7.
            int compositeKeyHash = Long.hashCode(h1.m_2.b($composer, 0));
            E_2 localMap = $composer.K();
            m_2 materializedModifier = A1.j_2.e($composer, modifier);
            g_2.a_2 node = g_2.j;
            t8.a_2 factory = node.b();
            if ($composer.x() == null) {
                h1.m_2.d();
            }
            // t() must precede the Y/M choice, and U() must follow the content. Moving either
            // breaks the pairing.
            $composer.t();
            if ($composer.o()) {
                $composer.Y(factory);
            } else {
                $composer.M();
            }
            r_2 updater = M2_2.b($composer);
            // These five updates run in the same order as in GroupAvatarBoxLambda. The two renders
            // differ only in their content call.
            M2_2.f(updater, measurePolicy, node.d());
            M2_2.f(updater, localMap, node.f());
            M2_2.f(updater, compositeKeyHash, node.c());
            M2_2.d(updater, node.a());
            M2_2.f(updater, materializedModifier, node.e());
            x_2 boxScope = x_2.a;
            // The icon is sized with h_2.i(16), smaller than the h_2.i(30) given in
            // GroupAvatarIconLambda.
            O4_2.e(g0_2.a(T0.c_2.a.a()), "Change group avatar", q1_2.r(modifier, h_2.i(16)), A5_2.a.a($composer, A5_2.b).K(), $composer, 432, 0);
            $composer.U();
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            $composer.D();
        }
    }
}
