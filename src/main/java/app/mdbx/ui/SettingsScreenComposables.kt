/*
 * Builds twenty-one lambdas once, when this object initializes, and keeps each in a var field that
 * all readers share until the field is reassigned. m_2.b wraps each one under an integer key, and
 * that key reappears as the first argument of its t_2.o call. Every lambda tests its changed mask
 * and composer.u() to choose between calling composer.D() and running its body. When t_2.k() is
 * true, t_2.o and t_2.n bracket that body. Bodies render text via wd_2.l, draw an icon via O4_2.e,
 * or call a1.Y_2.a.d, and lambda1 has no body. The q_2 fields also take an n1_2 argument that no
 * body reads.
 */
package app.mdbx.ui

import T0.c_2
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.Fingerprint
import a1.A5_2
import a1.O4_2
import a1.wd_2
import h1.r_2
import h1.t_2
import app.R.string as AppStrings
import t1.m_2
import t8.p_2
import t8.q_2
import w0.n1_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.AddComment

/**
 * Shared composable lambda instances used by the settings screen.
 * Each lambda skips its content when the composer allows skipping.
 */
internal object SettingsScreenComposables {
    /**
     * Has no content beyond the guarded t_2.o and t_2.n pair, so invoking it contributes nothing
     * of its own. As in every field below, the key 1435618392 appears both in m_2.b and in t_2.o,
     * and the two must be kept identical when either is edited.
     */
    var lambda1: p_2 = m_2.b(
        1435618392,
        false,
        { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                // Reached only when the low two bits of changed equal binary 10 and composer.u()
                // also returns true. For example, changed = 2 takes this path, while changed = 3
                // or 0 runs the else branch even if u() would be true. Because && short-circuits,
                // u() is not called at all when the bit test fails.
                composer.D()
            } else {
                // t_2.k() is asked here and again after the body. t_2.o and t_2.n stay paired only
                // if both calls give the same answer within one run.
                if (t_2.k()) {
                    t_2.o(1435618392, changed, -1,
                        "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-1.<anonymous> (SettingsScreen.kt:1006)")
                }
                // Runs after any content. New content for this lambda belongs between the two
                // guarded blocks so that it stays bracketed by t_2.o and t_2.n.
                if (t_2.k()) {
                    t_2.n()
                }
            }
        },
    )
    /**
     * A q_2 lambda taking an n1_2 value, then the composer and changed mask. Its skip test uses
     * mask 0x11, looking at bit 0 and bit 4 instead of the low two bits.
     */
    var lambda2: q_2 =
        m_2.b(
            343892145,
            false,
            { _: n1_2, composer: r_2, changed: Int ->
                if ((changed and 0x11) == 16 && composer.u()) {
                    // Taken when changed has bit 4 set, bit 0 clear, and composer.u() returns
                    // true. For example, changed = 16 or 18 qualifies, since 18 and 0x11 gives 16.
                    // Changed = 17 or 0 does not qualify and falls through to the body.
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(343892145, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-2.<anonymous> (SettingsScreen.kt:1688)")
                    }
                    // Passes AppStrings.dialogConfirmButton, a string resource id, to g2.f_2.a
                    // together with the composer, then gives the result to wd_2.l as its first
                    // argument. All other arguments are fixed values, with the composer placed
                    // ahead of the three trailing integers.
                    wd_2.l(g2.f_2.a(AppStrings.dialogConfirmButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Same shape and mask test as lambda2, but its text comes from AppStrings.dialogDismissButton.
     * Key 319677107 keeps it distinct from lambda2 in both m_2.b and t_2.o.
     */
    var lambda3: q_2 =
        m_2.b(
            319677107,
            false,
            { _: n1_2, composer: r_2, changed: Int ->
                if ((changed and 0x11) == 16 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(319677107, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-3.<anonymous> (SettingsScreen.kt:1695)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.dialogDismissButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Back to the two-parameter p_2 shape with mask 3. Its body draws the Fingerprint icon from
     * the Material icon set.
     */
    var lambda4: p_2 =
        m_2.b(
            -2020682953,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-2020682953, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:1673)")
                    }
                    // The fourth argument is computed through the composer from A5_2.a.a(composer,
                    // A5_2.b).a0() on every run. Lambdas 18, 20 and 21 instead pass a constant 0L
                    // there and use 12 rather than 4 as the last argument.
                    O4_2.e(Icons.Default.Fingerprint, null, null, A5_2.a.a(composer, A5_2.b).a0(), composer, 48, 4)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Renders the text for AppStrings.dialogTitle. lambda6 follows with AppStrings.dialogText, and
     * neither takes an n1_2 argument, since both use the p_2 shape with mask 3.
     */
    var lambda5: p_2 =
        m_2.b(
            -2032790472,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-2032790472, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-5.<anonymous> (SettingsScreen.kt:1679)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.dialogTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    var lambda6: p_2 =
        m_2.b(
            -2044897991,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-2044897991, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-6.<anonymous> (SettingsScreen.kt:1680)")
                    }
                    // Same call as lambda5 except for the resource id. Only the resource and the
                    // key -2044897991 tell these two apart.
                    wd_2.l(g2.f_2.a(AppStrings.dialogText, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * First of three q_2 lambdas showing AppStrings.cancelButton, the others being lambda11 and
     * lambda12. Each has its own key, so they are separate instances even though their bodies
     * match.
     */
    var lambda7: q_2 =
        m_2.b(
            -1118687216,
            false,
            { _: n1_2, composer: r_2, changed: Int ->
                if ((changed and 0x11) == 16 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-1118687216, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-7.<anonymous> (SettingsScreen.kt:1757)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.cancelButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Draws the Info icon with the same A5_2-derived fourth argument and trailing 48 and 4 as
     * lambda4 and lambda13.
     */
    var lambda8: p_2 =
        m_2.b(
            811704982,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(811704982, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-8.<anonymous> (SettingsScreen.kt:1705)")
                    }
                    O4_2.e(Icons.Default.Info, null, null, A5_2.a.a(composer, A5_2.b).a0(), composer, 48, 4)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Shows AppStrings.labelText using mask 3. Unlike the neighbouring q_2 text lambdas, it
     * receives no n1_2 argument.
     */
    var lambda9: p_2 =
        m_2.b(
            799597463,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(799597463, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-9.<anonymous> (SettingsScreen.kt:1711)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.labelText, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Shows AppStrings.confirmButton. This is a different resource from the
     * AppStrings.dialogConfirmButton used by lambda2, so editing one string leaves the other
     * unchanged.
     */
    var lambda10: q_2 =
        m_2.b(
            1918857235,
            false,
            { _: n1_2, composer: r_2, changed: Int ->
                if ((changed and 0x11) == 16 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(1918857235, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-10.<anonymous> (SettingsScreen.kt:1880)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.confirmButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Identical body to lambda7 apart from the key 1030477900.
     */
    var lambda11: q_2 =
        m_2.b(
            1030477900,
            false,
            { _: n1_2, composer: r_2, changed: Int ->
                if ((changed and 0x11) == 16 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(1030477900, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-11.<anonymous> (SettingsScreen.kt:1887)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.cancelButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Third lambda for AppStrings.cancelButton. Its key 251121358 differs from those of lambda7
     * and lambda11.
     */
    var lambda12: q_2 =
        m_2.b(
            251121358,
            false,
            { _: n1_2, composer: r_2, changed: Int ->
                if ((changed and 0x11) == 16 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(251121358, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-12.<anonymous> (SettingsScreen.kt:2072)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.cancelButton, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Draws the Schedule icon the same way lambda4 draws Fingerprint and lambda8 draws Info.
     */
    var lambda13: p_2 =
        m_2.b(
            -2113453740,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-2113453740, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-13.<anonymous> (SettingsScreen.kt:1900)")
                    }
                    O4_2.e(Icons.Default.Schedule, null, null, A5_2.a.a(composer, A5_2.b).a0(), composer, 48, 4)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Shows AppStrings.promptTitle using the p_2 shape and mask 3.
     */
    var lambda14: p_2 =
        m_2.b(
            -2125561259,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-2125561259, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-14.<anonymous> (SettingsScreen.kt:1907)")
                    }
                    wd_2.l(g2.f_2.a(AppStrings.promptTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Its body calls a1.Y_2.a.d with nulls, zero floats and 0L, followed by the composer, 196608
     * and 31. lambda16 makes exactly the same call under a different key.
     */
    var lambda15: p_2 =
        m_2.b(
            -1747038005,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-1747038005, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-15.<anonymous> (SettingsScreen.kt:2779)")
                    }
                    a1.Y_2.a.d(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Same body as lambda15, but held in its own field. Changing what one renders therefore leaves
     * the other untouched.
     */
    var lambda16: p_2 =
        m_2.b(
            1267839259,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(1267839259, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-16.<anonymous> (SettingsScreen.kt:2935)")
                    }
                    a1.Y_2.a.d(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Passes a fixed literal straight to wd_2.l instead of a resource id, so this text does not
     * vary with the app's string resources. The integer after the composer is 6 here, not the 0
     * used by the resource-based text lambdas.
     */
    var lambda17: p_2 =
        m_2.b(
            -1083248822,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-1083248822, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-17.<anonymous> (SettingsScreen.kt:3510)")
                    }
                    // Changing this text means editing this line, since nothing here reads it from
                    // AppStrings.
                    wd_2.l("name@example.com", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Draws the Email icon with 0L as the fourth argument and 12 as the last. By contrast,
     * lambda4, lambda8 and lambda13 compute that argument and pass 4.
     */
    var lambda18: p_2 =
        m_2.b(
            -1026435381,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-1026435381, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-18.<anonymous> (SettingsScreen.kt:3511)")
                    }
                    O4_2.e(Icons.Default.Email, null, null, 0L, composer, 48, 12)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Another literal passed directly to wd_2.l with 6 after the composer, matching lambda17.
     */
    var lambda19: p_2 =
        m_2.b(
            -820949133,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-820949133, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-19.<anonymous> (SettingsScreen.kt:3522)")
                    }
                    wd_2.l("13800000000", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Draws the PhoneInTalk icon, built exactly like lambda18 apart from the icon and key.
     */
    var lambda20: p_2 =
        m_2.b(
            -2057807180,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(-2057807180, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-20.<anonymous> (SettingsScreen.kt:3523)")
                    }
                    O4_2.e(Icons.Default.PhoneInTalk, null, null, 0L, composer, 48, 12)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
    /**
     * Draws the AddComment icon, built like lambda18 and lambda20 with 0L and 12. It is the last
     * field of the object.
     */
    var lambda21: p_2 =
        m_2.b(
            526487635,
            false,
            { composer: r_2, changed: Int ->
                if ((changed and 3) == 2 && composer.u()) {
                    composer.D()
                } else {
                    if (t_2.k()) {
                        t_2.o(526487635, changed, -1,
                            "example.app.ui.screens.ComposableSingletons\$SettingsScreenKt.lambda-21.<anonymous> (SettingsScreen.kt:3536)")
                    }
                    O4_2.e(Icons.Default.AddComment, null, null, 0L, composer, 48, 12)
                    if (t_2.k()) {
                        t_2.n()
                    }
                }
            },
        )
}
