package app.ui.components

import A1.m_2
import O1.d_2
import T0.c_2
import W0.w0_2
import a1.A5_2
import a1.O4_2
import a1.wd_2
import app.R
import f8.J_2
import t8.q_2
import w0.n1_2
import w0.t1_2
import y2.h_2

/**
 * Holds the two button bodies as shared instances created once. The getters return whatever the
 * public mutable fields currently hold.
 */
object ComposableSingletons {
    @JvmField
    var lambda1: q_2<Any?, Any?, Any?, Any?> = t1.m_2.b(1936233990, false, OutlinedButtonContent)

    @JvmField
    var lambda2: q_2<Any?, Any?, Any?, Any?> = t1.m_2.b(885740026, false, TextButtonContent)

    fun outlinedButtonLambda(): q_2<Any?, Any?, Any?, Any?> = lambda1

    fun textButtonLambda(): q_2<Any?, Any?, Any?, Any?> = lambda2
}

/**
 * Button body: a 20-unit icon, an 8-unit gap, then the label. One string resource serves as both
 * the icon description and the text.
 */
internal object OutlinedButtonContent : q_2<Any?, Any?, Any?, Any?> {
    fun invoke(rowScope: n1_2, composer: h1.r_2, changed: Int) {
        // 0x11 masks bits 0 and 4. The value 16 means bit 4 is set with bit 0 clear, the only case
        // in which the body may be bypassed.
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.D()
        } else {
            if (h1.t_2.k()) {
                h1.t_2.o(
                    1936233990,
                    changed,
                    -1,
                    "app.ui.components.ComposableSingletons\$AuthComponentsKt.lambda-1.<anonymous> (AuthComponents.kt:334)",
                )
            }
            val icon: d_2 = w0_2.a(c_2.a.a())
            val description = g2.f_2.a(R.string.auth_action_label, composer, 0)
            val modifierCompanion = m_2.a_5
            O4_2.e(icon, description, w0.q1_2.r(modifierCompanion, h_2.i(20.0f)), 0L, composer, 384, 8)
            t1_2.a(w0.q1_2.w(modifierCompanion, h_2.i(8.0f)), composer, 6)
            wd_2.l(
                g2.f_2.a(R.string.auth_action_label, composer, 0),
                null,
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
                null,
                composer,
                0,
                0,
                262142,
            )
            if (h1.t_2.k()) {
                h1.t_2.n()
            }
        }
    }

    override fun f(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as n1_2, composer as h1.r_2, (changed as Number).toInt())
        return J_2.a
    }
}

/**
 * Text-only button body whose color comes from the current theme.
 */
internal object TextButtonContent : q_2<Any?, Any?, Any?, Any?> {
    fun invoke(rowScope: n1_2, composer: h1.r_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.D()
        } else {
            if (h1.t_2.k()) {
                h1.t_2.o(
                    885740026,
                    changed,
                    -1,
                    "app.ui.components.ComposableSingletons\$AuthComponentsKt.lambda-2.<anonymous> (AuthComponents.kt:350)",
                )
            }
            wd_2.l(
                g2.f_2.a(R.string.auth_secondary_action_label, composer, 0),
                null,
                A5_2.a.a(composer, A5_2.b).a0(),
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
                null,
                composer,
                0,
                0,
                262138,
            )
            if (h1.t_2.k()) {
                h1.t_2.n()
            }
        }
    }

    override fun f(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as n1_2, composer as h1.r_2, (changed as Number).toInt())
        return J_2.a
    }
}
