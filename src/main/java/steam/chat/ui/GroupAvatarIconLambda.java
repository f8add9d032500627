package steam.chat.ui;

import A1.m_2;

import E0.i_2;

import a1.A5_2;
import a1.gc_2;

import f8.J_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

import w0.q1_2;

import y2.h_2;

/* compiled from: SteamGroupAvatarEditor.kt */
final class GroupAvatarIconLambda implements p_2 {
    public static final GroupAvatarIconLambda INSTANCE = new GroupAvatarIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((r_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }

    public final void render(r_2 $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.u()) {
            if (t_2.k()) {
                t_2.o(-125753843, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$SteamGroupAvatarEditorKt.lambda-3.<anonymous> (SteamGroupAvatarEditor.kt:68)");
            }
            // The label lambda is fetched through the getter on every render, so it is the content
            // placed inside this 30-sized call.
            gc_2.h(q1_2.r(m_2.a_5, h_2.i(30)), i_2.h(), A5_2.a.a($composer, A5_2.b).a0(), 0L, 0.0F, 0.0F, null, GroupAvatarComposables.INSTANCE.getGroupAvatarLabelLambda(), $composer, 12582918, 120);
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            $composer.D();
        }
    }
}
