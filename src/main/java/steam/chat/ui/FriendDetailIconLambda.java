package steam.chat.ui;

import a1.O4_2;

import f8.J_2;

import h1.r_2;
import h1.t_2;

import res.AppStrings;

import t8.p_2;

/* compiled from: DrabeRixFriendDetailScreen.kt */
final class FriendDetailIconLambda implements p_2 {
    public static final FriendDetailIconLambda INSTANCE = new FriendDetailIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        // A null or non-Number p2 throws here. Any Number is narrowed with intValue.
        render((r_2) p1, ((Number) p2).intValue());
        return J_2.a;
    }

    public final void render(r_2 $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and $composer.u()
        // returns true.
        if (($changed & 3) != 2 || !$composer.u()) {
            if (t_2.k()) {
                t_2.o(1843109674, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$DrabeRixFriendDetailScreenKt.lambda-1.<anonymous> (DrabeRixFriendDetailScreen.kt:53)");
            }
            O4_2.e(U0.a_2.a(T0.a_2.a), g2.f_2.a(AppStrings.back, $composer, 0), null, 0L, $composer, 0, 12);
            if (t_2.k()) {
                t_2.n();
            }
        } else {
            $composer.D();
        }
    }
}
