package steam.store.ui

import T0.c_2
import W0.M1_2
import W0.T0_2
import W0.X_2
import W0.s0_2
import W0.w1_2
import a1.O4_2
import a1.wd_2
import g2.f_2
import h1.r_2
import h1.t_2
import p2.C_2
import app.R.string as AppStrings
import t1.m_2
import w0.n1_2
import w0.q1_2
import w0.t1_2
import y2.h_2

// Composable lambdas shared by the Steam cart screen; each one skips when nothing changed
object NativeCartScreenSingletons {
    /**
     * The key passed to m_2.b is repeated in the t_2.o call below. Every lambda in this object
     * keeps the two keys equal, so an edit to one needs the same edit to the other.
     */
    val cartIcon = m_2.b(
        508927040, false,
        { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                // The body is skipped only when composer.u() holds and the low two bits of changed
                // are exactly binary 10. For example, changed = 6 gives 6 and 3 = 2 and can skip,
                // while 3 or 0 cannot.
                composer.D()
            } else {
                // The t_2.o and t_2.n calls sit behind the same t_2.k() check, so either both run
                // or neither does.
                if (t_2.k()) {
                    t_2.o(
                        508927040, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-1.<anonymous> (SteamNativeCartScreen.kt:89)"
                    )
                }
                // The last flag, 262078, is 262142 with bit 6 (64) cleared. That lines up with the
                // seventh argument, C_2.e.a(), being passed where the other wd_2.l calls pass
                // null. The flag 1572864 (bits 19 and 20) also appears only in this call.
                wd_2.l(
                    f_2.a(AppStrings.cartTitle, composer, 0), null, 0L, null, 0L, null, C_2.e.a(), null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262078
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val buttonLambda = m_2.b(
        -807376248, false,
        { scope: n1_2, composer: r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.u()) {
                // The lambdas that take a scope mask changed with 0x11 (bits 0 and 4), so bits 1
                // to 3 never affect skipping. For example, changed = 16 can skip, but 17 or 0
                // cannot.
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        -807376248, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-10.<anonymous> (SteamNativeCartScreen.kt:607)"
                    )
                }
                // The flag 48 goes with a null second argument. The O4_2.e calls that pass a
                // resolved string there use 0.
                O4_2.e(T0_2.a(c_2.a.a()), null, null, 0L, composer, 48, 12)
                // This call sits between the icon and the label, so its h_2.i(8) value lies
                // between those two children. Moving it changes which child it follows.
                t1_2.a(q1_2.w(A1.m_2.a_5, h_2.i(8)), composer, 6)
                wd_2.l(
                    f_2.a(AppStrings.cartButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val secondCartIcon = m_2.b(
        -1364768, false,
        { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        -1364768, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-2.<anonymous> (SteamNativeCartScreen.kt:96)"
                    )
                }
                // This icon passes the resolved cartNavigationIcon string instead of null and
                // pairs it with flag 0 rather than 48.
                O4_2.e(
                    U0.a_2.a(T0.a_2.a),
                    f_2.a(AppStrings.cartNavigationIcon, composer, 0),
                    null, 0L, composer, 0, 12
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    /**
     * The three text buttons share this exact body and differ only in the AppStrings entry they
     * resolve.
     */
    val textButtonOne = m_2.b(
        1424518427, false,
        { scope: n1_2, composer: r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        1424518427, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-3.<anonymous> (SteamNativeCartScreen.kt:107)"
                    )
                }
                wd_2.l(
                    f_2.a(AppStrings.cartTextButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val warningIcon = m_2.b(
        1556936972, false,
        { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        1556936972, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-4.<anonymous> (SteamNativeCartScreen.kt:116)"
                    )
                }
                // This icon also passes a resolved string as its second argument, paired with flag
                // 0.
                O4_2.e(
                    w1_2.a(c_2.a.a()),
                    f_2.a(AppStrings.cartWarningIcon, composer, 0),
                    null, 0L, composer, 0, 12
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val spacer = m_2.b(
        1827820712, false,
        { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        1827820712, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-5.<anonymous> (SteamNativeCartScreen.kt:214)"
                    )
                }
                O4_2.e(M1_2.a(c_2.a.a()), null, null, 0L, composer, 48, 12)
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val linkButton = m_2.b(
        -27916350, false,
        { scope: n1_2, composer: r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        -27916350, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-6.<anonymous> (SteamNativeCartScreen.kt:276)"
                    )
                }
                wd_2.l(
                    f_2.a(AppStrings.cartLinkButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val badgeIcon = m_2.b(
        1780807700, false,
        { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        1780807700, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-7.<anonymous> (SteamNativeCartScreen.kt:283)"
                    )
                }
                O4_2.e(s0_2.a(c_2.a.a()), null, null, 0L, composer, 48, 12)
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val labelIcon = m_2.b(
        301621329, false,
        { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        301621329, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-8.<anonymous> (SteamNativeCartScreen.kt:357)"
                    )
                }
                O4_2.e(
                    X_2.a(c_2.a.a()),
                    f_2.a(AppStrings.cartLabelIcon, composer, 0),
                    null, 0L, composer, 0, 12
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val dismissButton = m_2.b(
        270747084, false,
        { scope: n1_2, composer: r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        270747084, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-9.<anonymous> (SteamNativeCartScreen.kt:428)"
                    )
                }
                wd_2.l(
                    f_2.a(AppStrings.cartDismissButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )
}
