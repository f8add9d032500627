package steam.chat.ui2

import a1.O4_2
import a1.P8_2
import a1.wd_2
import h1.r_2
import h1.t_2
import m0.d_2
import m0.j_2
import app.R.string as Strings
import w0.q1_2
import W0.I_2
import W0.l_2

// Composable lambda singletons used by the Steam chat composer.
object DrabeRixComposerComposables {
    /**
     * Unlike the other lambdas here, this one has no skip test on changed, so its body runs on
     * every invocation. The j_2 argument is ignored.
     */
    val animatedVisibility = t1.m_2.b(-1939139082, false) { _: j_2, composer: r_2, changed: Int ->
        if (t_2.k()) {
            // The key given here must equal the one passed to t1.m_2.b above. t_2.o and t_2.n sit
            // under the same t_2.k() check so they always come in pairs.
            t_2.o(
                -1939139082, changed, -1,
                "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-1.<anonymous> (DrabeRixComposer.kt:128)"
            )
        }
        P8_2.C(q1_2.h(A1.m_2.a_5, 0.0f, 1, null), 0L, 0L, 0, 0.0f, composer, 6, 30)
        if (t_2.k()) {
            t_2.n()
        }
    }

    /**
     * The body is skipped only when the low two bits of changed equal 2 and composer.u() holds.
     * For example, changed of 2 or 6 can skip, but 1 or 3 cannot.
     */
    val icon = t1.m_2.b(1797407142, false) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    1797407142, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-2.<anonymous> (DrabeRixComposer.kt:152)"
                )
            }
            O4_2.e(
                I_2.a(T0.c_2.a.a()),
                g2.f_2.a(Strings.composerIconDescription, composer, 0),
                null, 0L, composer, 0, 12
            )
            if (t_2.k()) {
                t_2.n()
            }
        }
    }

    val text = t1.m_2.b(766176977, false) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    766176977, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-3.<anonymous> (DrabeRixComposer.kt:213)"
                )
            }
            wd_2.l(
                g2.f_2.a(Strings.composerText, composer, 0),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 262142
            )
            if (t_2.k()) {
                t_2.n()
            }
        }
    }

    val animatedContent = t1.m_2.b(1872983207, false) { _: d_2, isExpanded: Boolean, composer: r_2, changed: Int ->
        if (t_2.k()) {
            t_2.o(
                1872983207, changed, -1,
                "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixComposerKt.lambda-4.<anonymous> (DrabeRixComposer.kt:267)"
            )
        }
        // The icon depends on isExpanded, while the description string stays the same for both
        // states. The d_2 argument is ignored.
        O4_2.e(
            if (isExpanded) {
                U0.m_2.a(T0.a_2.a)
            } else {
                l_2.a(T0.c_2.a.a())
            },
            g2.f_2.a(Strings.composerToggleDescription, composer, 0),
            null, 0L, composer, 0, 12
        )
        if (t_2.k()) {
            t_2.n()
        }
    }
}
