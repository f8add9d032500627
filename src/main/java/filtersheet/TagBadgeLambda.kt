package filtersheet

import a1.A5_2
import a1.wd_2
import h1.r_2
import h1.t_2
import l2.w1_2
import w0.Y0_2
import y2.h_2

/**
 * Draws one tag badge with the given text in the theme's w() style.
 */
internal class TagBadgeLambda(
    private val text: String,
) : (r_2, Int) -> Unit {

    override fun invoke(composer: r_2, i: Int) {
        // Only two flag bits are tested. For i = 2 or 6 the result is 2 and composer.u() decides;
        // any value with bit 1 set, like 3, always draws the badge.
        if ((i and 3) == 2 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    -87947840,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexTagBadges.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:465)",
                )
            }
            val style: w1_2 = A5_2.a.e(composer, A5_2.b).w()
            // The padding values 9 and 5 and the style match TagBadgeCountLambda.
            val m = Y0_2.o(A1.m_2.a_5, h_2.i(9f), h_2.i(5f))
            wd_2.l(
                text,
                m,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                style,
                composer,
                48,
                24576,
                114684,
            )
            if (t_2.k()) {
                t_2.n()
            }
        }
    }
}
