package steam.store.ui

import a1.A5_2
import a1.wd_2
import h1.r_2
import h1.t_2
import app.R.string as AppStrings
import t1.m_2
import w0.n1_2
import y2.h_2

// Composable lambdas shared by the Steam store discovery content
object DiscoverySingletons {
    /**
     * This lambda uses the same 0x11 skip mask as the scoped cart lambdas, so only bits 0 and 4 of
     * changed decide whether the body is skipped.
     */
    val discoveryButton = m_2.b(
        -2062975661, false,
        { scope: n1_2, composer: r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        -2062975661, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$WelneRexDiscoveryContentKt.lambda-1.<anonymous> (WelneRexDiscoveryContent.kt:68)"
                    )
                }
                wd_2.l(
                    g2.f_2.a(AppStrings.discoveryButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    val discoveryItem = m_2.b(
        989399028, false,
        { scope: y0.f_2, composer: r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(
                        989399028, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$WelneRexDiscoveryContentKt.lambda-2.<anonymous> (WelneRexDiscoveryContent.kt:89)"
                    )
                }
                // The title and the color are both resolved through the composer before wd_2.l
                // runs.
                val t = g2.f_2.a(AppStrings.discoveryItemTitle, composer, 0)
                val color = A5_2.a.a(composer, A5_2.b).T()
                // The last flag, 262136, is 262142 minus 6, which clears bits 1 and 2. That
                // matches the second and third arguments (the w0.Y0_2.n value and color) being
                // supplied here.
                wd_2.l(
                    t, w0.Y0_2.n(A1.m_2.a_5, h_2.i(20)), color, null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 48, 0, 262136
                )
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )
}
