package filtersheet

import a1.A5_2
import a1.wd_2
import g2.f_2
import h1.r_2
import h1.t_2
import l2.w1_2
import app.R.string as AppStrings
import w0.Y0_2
import y2.h_2

/**
 * Draws the overflow badge reporting how many tags are not shown individually.
 */
internal class TagBadgeCountLambda(
    private val count: Int,
) : (r_2, Int) -> Unit {

    override fun invoke(composer: r_2, i: Int) {
        if ((i and 3) == 2 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    1175991551,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexTagBadges.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:479)",
                )
            }
            // count is the sole format argument to moreTagsCount and is not checked here, so 0 or
            // a negative value is formatted as given.
            val s = f_2.b(AppStrings.moreTagsCount, arrayOf<Any>(count), composer, 0)
            val style: w1_2 = A5_2.a.e(composer, A5_2.b).w()
            // Padding and style repeat TagBadgeLambda, so this badge matches the individual tag
            // badges.
            wd_2.l(
                s,
                Y0_2.o(A1.m_2.a_5, h_2.i(9f), h_2.i(5f)),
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
                0,
                0,
                null,
                style,
                composer,
                48,
                0,
                131068,
            )
            if (t_2.k()) {
                t_2.n()
            }
        }
    }
}
