package steam.store.ui

import W0.I_2
import W0.M1_2
import W0.X0_2
import W0.f2_2
import a1.A5_2
import a1.O4_2
import a1.P8_2
import a1.wd_2
import androidx.compose.ui.platform.g1_2
import h1.r_2
import h1.t_2
import app.R.string as AppStrings
import t1.m_2
import w0.n1_2
import w0.q1_2
import w0.w_2
import w2.v_2

// Composable lambdas of the Steam store home page, created once and shared.
internal object WelneRexHomePageSingletons {

    /**
     * Every lambda here has the same shape. The body runs unless the low two bits of changed equal
     * 0x2 and composer.u() returns true. For changed = 0x6, 0x6 and 0x3 = 0x2, so the else branch
     * can be taken, while changed = 0x1 always runs the body. The integer given to m_2.b is
     * repeated in the t_2.o call. Each lambda has its own value, and the two must stay equal.
     */
    @JvmField
    var topBarTitle: (r_2, Int) -> Any? = m_2.b(199370777, false) { composer: r_2, changed: Int ->
        if ((changed and 0x3) != 0x2 || !composer.u()) {
            // t_2.o and t_2.n are both gated on t_2.k() and bracket the body, so removing one
            // without the other leaves them unpaired.
            if (t_2.k()) {
                t_2.o(199370777, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-1.<anonymous> (WelneRexHomePage.kt:107)")
            }
            // The last argument marks arguments bit by bit from index 0. 0x3AFFE differs from
            // 0x3FFFE by 0x5000, which is bits 12 and 14, the positions of v_2.a.b() and the value
            // 1. Giving a real value at any other position means clearing that bit too.
            wd_2.l(
                g2.f_2.a(AppStrings.storeHomeTitle, composer, 0), null, 0L, null, 0L,
                null, null, null, 0L, null, null, 0L, v_2.a.b(), false,
                1, 0, null, null, composer, 0x0, 0x6180, 0x3AFFE,
            )
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            // The body is skipped and only composer.D() runs.
            composer.D()
        }
        Unit
    }

    @JvmField
    var navigationIcon: (r_2, Int) -> Any? = m_2.b(1713050399, false) { composer: r_2, changed: Int ->
        if ((changed and 0x3) != 0x2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(1713050399, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-2.<anonymous> (WelneRexHomePage.kt:110)")
            }
            // 0xC sets bits 2 and 3, matching the null and 0L at those positions; bits 0 and 1
            // stay clear for the icon and its description.
            O4_2.e(U0.a_2.a(T0.a_2.a), g2.f_2.a(AppStrings.navigationIconDescription, composer, 0), null, 0L, composer, 0x0, 0xC)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var firstActionIcon: (r_2, Int) -> Any? = m_2.b(-1435646282, false) { composer: r_2, changed: Int ->
        if ((changed and 0x3) != 0x2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-1435646282, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-3.<anonymous> (WelneRexHomePage.kt:112)")
            }
            O4_2.e(X0_2.a(T0.c_2.a.a()), g2.f_2.a(AppStrings.firstActionDescription, composer, 0), null, 0L, composer, 0x0, 0xC)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var secondActionIcon: (r_2, Int) -> Any? = m_2.b(1637211838, false) { composer: r_2, changed: Int ->
        if ((changed and 0x3) != 0x2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(1637211838, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-4.<anonymous> (WelneRexHomePage.kt:117)")
            }
            O4_2.e(I_2.a(T0.c_2.a.a()), g2.f_2.a(AppStrings.secondActionDescription, composer, 0), null, 0L, composer, 0x0, 0xC)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    /**
     * This lambda has a leading w_2 parameter it ignores, so the check uses mask 0x11 with 0x10
     * expected. changed = 0x30 gives 0x30 and 0x11 = 0x10, so skipping is possible; changed = 0x11
     * always runs the body.
     */
    @JvmField
    var badgedIcon: (w_2, r_2, Int) -> Any? = m_2.b(818620902, false) { _: w_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(818620902, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-5.<anonymous> (WelneRexHomePage.kt:151)")
            }
            O4_2.e(f2_2.a(T0.c_2.a.a()), g2.f_2.a(AppStrings.badgedIconDescription, composer, 0), null, 0L, composer, 0x0, 0xC)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var unlabeledIcon: (r_2, Int) -> Any? = m_2.b(-663542117, false) { composer: r_2, changed: Int ->
        if ((changed and 0x3) != 0x2 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-663542117, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-6.<anonymous> (WelneRexHomePage.kt:160)")
            }
            // The description is null here, unlike the other icons, and the first flag is 0x30
            // instead of the 0x0 used alongside a description.
            O4_2.e(M1_2.a(T0.c_2.a.a()), null, null, 0L, composer, 0x30, 0xC)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    /**
     * The y0.f_2 parameter is ignored; the same 0x11 / 0x10 check applies as in badgedIcon.
     */
    @JvmField
    var searchTitleItem: (y0.f_2, r_2, Int) -> Any? = m_2.b(449018799, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(449018799, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-7.<anonymous> (WelneRexHomePage.kt:176)")
            }
            val text = g2.f_2.a(AppStrings.searchTitle, composer, 0)
            val textStyle = A5_2.a.e(composer, A5_2.b).A()
            // 0x1FFFC differs from the 0x3FFFE of the button labels in bits 1 and 17, the
            // positions of the padded modifier and textStyle.
            wd_2.l(
                text,
                w0.Y0_2.p(A1.m_2.a_5, y2.h_2.i(16), 0.0F, 2, null), 0L, null, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0x30, 0, 0x1FFFC,
            )
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var searchProgressItem: (y0.f_2, r_2, Int) -> Any? = m_2.b(-1471207540, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-1471207540, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-8.<anonymous> (WelneRexHomePage.kt:183)")
            }
            // The same y2.h_2.i(16) value is passed as for the search title. The string passed to
            // g1_2.a is a fixed literal, so anything matching on it must change with it. In 0x1E,
            // bits 1 to 4 mark the 0L, 0L, 0 and 0.0F at those positions, and bit 0 stays clear
            // for the modifier.
            P8_2.C(
                g1_2.a(
                    w0.Y0_2.p(q1_2.h(A1.m_2.a_5, 0.0F, 1, null), y2.h_2.i(16), 0.0F, 2, null),
                    "store_home_search_progress",
                ),
                0L, 0L, 0, 0.0F, composer, 0x6, 0x1E,
            )
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var firstSectionTextItem: (y0.f_2, r_2, Int) -> Any? = m_2.b(944661173, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(944661173, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-9.<anonymous> (WelneRexHomePage.kt:185)")
            }
            WelneRexScreenKt.SectionText(g2.f_2.a(AppStrings.firstSectionText, composer, 0), null, null, composer, 0x0, 0x6)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    /**
     * Both sections call the same PlaceholderRow and PlaceholderBlock but through separate
     * lambdas, each with its own key.
     */
    @JvmField
    var firstSectionPlaceholderRow: (y0.f_2, r_2, Int) -> Any? = m_2.b(-1469348043, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-1469348043, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-10.<anonymous> (WelneRexHomePage.kt:191)")
            }
            WelneRexScreenKt.PlaceholderRow(composer, 0x0)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var firstSectionPlaceholderBlock: (y0.f_2, r_2, Int) -> Any? = m_2.b(1921368172, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(1921368172, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-11.<anonymous> (WelneRexHomePage.kt:192)")
            }
            WelneRexScreenKt.PlaceholderBlock(composer, 0x0)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var secondSectionTextItem: (y0.f_2, r_2, Int) -> Any? = m_2.b(10841517, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(10841517, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-12.<anonymous> (WelneRexHomePage.kt:195)")
            }
            WelneRexScreenKt.SectionText(g2.f_2.a(AppStrings.secondSectionText, composer, 0), null, null, composer, 0x0, 0x6)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var secondSectionPlaceholderRow: (y0.f_2, r_2, Int) -> Any? = m_2.b(-1582690219, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-1582690219, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-13.<anonymous> (WelneRexHomePage.kt:209)")
            }
            WelneRexScreenKt.PlaceholderRow(composer, 0x0)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var secondSectionPlaceholderBlock: (y0.f_2, r_2, Int) -> Any? = m_2.b(105348364, false) { _: y0.f_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(105348364, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-14.<anonymous> (WelneRexHomePage.kt:210)")
            }
            WelneRexScreenKt.PlaceholderBlock(composer, 0x0)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    /**
     * The n1_2 parameter is ignored; the 0x11 / 0x10 check is the same as for the other
     * three-parameter lambdas.
     */
    @JvmField
    var primaryButtonContent: (n1_2, r_2, Int) -> Any? = m_2.b(-822225220, false) { _: n1_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(-822225220, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-15.<anonymous> (WelneRexHomePage.kt:263)")
            }
            // In 0x3FFFE only bit 0, the label text, is clear; every other argument is left at the
            // value shown.
            wd_2.l(g2.f_2.a(AppStrings.primaryButtonLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x0, 0, 0x3FFFE)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    @JvmField
    var secondaryButtonContent: (n1_2, r_2, Int) -> Any? = m_2.b(1471775429, false) { _: n1_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) != 0x10 || !composer.u()) {
            if (t_2.k()) {
                t_2.o(1471775429, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-16.<anonymous> (WelneRexHomePage.kt:264)")
            }
            wd_2.l(g2.f_2.a(AppStrings.secondaryButtonLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0x0, 0, 0x3FFFE)
            if (t_2.k()) {
                t_2.n()
            }
        } else {
            composer.D()
        }
        Unit
    }

    /**
     * The fields are public vars, so each getter returns whatever the field holds when it is
     * called, not necessarily the lambda built at initialisation.
     */
    fun getTopBarTitle(): (r_2, Int) -> Any? = topBarTitle

    fun getFirstSectionPlaceholderRow(): (y0.f_2, r_2, Int) -> Any? = firstSectionPlaceholderRow

    fun getFirstSectionPlaceholderBlock(): (y0.f_2, r_2, Int) -> Any? = firstSectionPlaceholderBlock

    fun getSecondSectionTextItem(): (y0.f_2, r_2, Int) -> Any? = secondSectionTextItem

    fun getSecondSectionPlaceholderRow(): (y0.f_2, r_2, Int) -> Any? = secondSectionPlaceholderRow

    fun getSecondSectionPlaceholderBlock(): (y0.f_2, r_2, Int) -> Any? = secondSectionPlaceholderBlock

    fun getPrimaryButtonContent(): (n1_2, r_2, Int) -> Any? = primaryButtonContent

    fun getSecondaryButtonContent(): (n1_2, r_2, Int) -> Any? = secondaryButtonContent

    fun getNavigationIcon(): (r_2, Int) -> Any? = navigationIcon

    fun getFirstActionIcon(): (r_2, Int) -> Any? = firstActionIcon

    fun getSecondActionIcon(): (r_2, Int) -> Any? = secondActionIcon

    fun getBadgedIcon(): (w_2, r_2, Int) -> Any? = badgedIcon

    fun getUnlabeledIcon(): (r_2, Int) -> Any? = unlabeledIcon

    fun getSearchTitleItem(): (y0.f_2, r_2, Int) -> Any? = searchTitleItem

    fun getSearchProgressItem(): (y0.f_2, r_2, Int) -> Any? = searchProgressItem

    fun getFirstSectionTextItem(): (y0.f_2, r_2, Int) -> Any? = firstSectionTextItem
}
