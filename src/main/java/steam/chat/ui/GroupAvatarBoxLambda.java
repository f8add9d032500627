package steam.chat.ui;

import A1.m_2;

import Z1.P_2;

import a1.A5_2;
import a1.P8_2;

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
final class GroupAvatarBoxLambda implements p_2 {
    public static final GroupAvatarBoxLambda INSTANCE = new GroupAvatarBoxLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((r_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }

    public final void render(r_2 $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.u()) {
            if (t_2.k()) {
                t_2.o(1556967210, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$SteamGroupAvatarEditorKt.lambda-1.<anonymous> (SteamGroupAvatarEditor.kt:53)");
            }
            // Emits a box layout node that holds a progress indicator
            A1.c_2 alignment = A1.c_2.a.e();
            m_2.a_2 modifier = m_2.a_5;
            P_2 measurePolicy = w0.r_2.i(alignment, false);
            // Long.hashCode folds the long into an int by XOR of its two halves. For example,
            // 0x1_0000_0002 becomes 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(h1.m_2.b($composer, 0));
            E_2 localMap = $composer.K();
            m_2 materializedModifier = A1.j_2.e($composer, modifier);
            g_2.a_2 node = g_2.j;
            t8.a_2 factory = node.b();
            // h1.m_2.d() runs only when $composer.x() is null. Execution still continues into the
            // node calls below.
            if ($composer.x() == null) {
                h1.m_2.d();
            }
            // t() here is paired with U() after the content. Keep both calls, and keep the content
            // call between them.
            $composer.t();
            // Exactly one of Y(factory) or M() follows t(), chosen by $composer.o().
            if ($composer.o()) {
                $composer.Y(factory);
            } else {
                $composer.M();
            }
            r_2 updater = M2_2.b($composer);
            M2_2.f(updater, measurePolicy, node.d());
            M2_2.f(updater, localMap, node.f());
            M2_2.f(updater, compositeKeyHash, node.c());
            M2_2.d(updater, node.a());
            M2_2.f(updater, materializedModifier, node.e());
            x_2 boxScope = x_2.a;
            P8_2.t(q1_2.r(modifier, h_2.i(28)), A5_2.a.a($composer, A5_2.b).E(), h_2.i(3), 0L, 0, 0.0F, $composer, 390, 56);
            $composer.U();
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            $composer.D();
        }
    }
}
