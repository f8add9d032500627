package steam.chat.ui2

import A1.j_2
import a1.A5_2
import androidx.compose.material3.Icon
import a1.P8_2
import a1.gc_2
import h1.M2_2
import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import app.R.string as Strings
import w0.Y0_2
import w0.k1_2
import w0.q1_2
import W0.A_2
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource

// Composable lambda singletons used by the Steam chat session list.
internal object DrabeRixSessionListComposables {
    /**
     * Mask 0x81 needs bit 7 set and bit 0 clear, so changed of 128 can skip but 129 cannot. Both
     * the LazyItemScope and Int arguments are ignored, so every index shows the same
     * SessionPlaceholderItem.
     */
    val sessionItems = composableLambdaInstance(-1682057499, false) { _: LazyItemScope, _: Int, composer: r_2, changed: Int ->
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1682057499, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixSessionListKt.lambda-1.<anonymous> (DrabeRixSessionList.kt:99)"
                )
            }
            SessionPlaceholderItem(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Builds one box node that holds a single icon, which has no content description.
     */
    val sessionRow = composableLambdaInstance(-1681277342, false) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1681277342, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixSessionListKt.lambda-2.<anonymous> (DrabeRixSessionList.kt:159)"
                )
            }
            // Box layout node wrapping the icon
            val alignment = A1.c_2.a.e()
            val modifierCompanion = A1.m_2.a_5
            val measurePolicy = w0.r_2.i(alignment, false)
            val compositeKeyHash = h1.m_2.b(composer, 0).hashCode()
            val localMap = composer.K()
            val materializedModifier = j_2.e(composer, modifierCompanion)
            val nodeCompanion = b2.g_2.j
            val factory = nodeCompanion.b()
            if (composer.x() == null) {
                h1.m_2.d()
            }
            composer.t()
            // factory is used only on the composer.Y branch. The updater calls below run on both
            // branches.
            if (composer.o()) {
                composer.Y(factory)
            } else {
                composer.M()
            }
            val updater = M2_2.b(composer)
            // These updater calls must stay after the branch above and before any child. The
            // modifier is applied last, after M2_2.d.
            M2_2.f(updater, measurePolicy, nodeCompanion.d())
            M2_2.f(updater, localMap, nodeCompanion.f())
            M2_2.f(updater, compositeKeyHash, nodeCompanion.c())
            M2_2.d(updater, nodeCompanion.a())
            M2_2.f(updater, materializedModifier, nodeCompanion.e())
            val boxScope = w0.x_2.a
            // The icon must stay between the updater calls and composer.U() so that it is placed
            // inside this box.
            O4_2.e(A_2.a(T0.c_2.a.a()), null, null, 0L, composer, 48, 12)
            composer.U()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    val sessionIcon = composableLambdaInstance(-297478120, false) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -297478120, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixSessionListKt.lambda-3.<anonymous> (DrabeRixSessionList.kt:220)"
                )
            }
            Icon(
                Icons.Default.Refresh,
                stringResource(Strings.sessionListIconDescription, composer, 0),
                null, 0L, composer, 0, 12
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    val sessionHeader = composableLambdaInstance(2115400095, false) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2115400095, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixSessionListKt.lambda-4.<anonymous> (DrabeRixSessionList.kt:239)"
                )
            }
            // Box layout node wrapping the sized icon
            val alignment = A1.c_2.a.e()
            val modifierCompanion = A1.m_2.a_5
            val measurePolicy = w0.r_2.i(alignment, false)
            val compositeKeyHash = h1.m_2.b(composer, 0).hashCode()
            val localMap = composer.K()
            val materializedModifier = j_2.e(composer, modifierCompanion)
            val nodeCompanion = b2.g_2.j
            val factory = nodeCompanion.b()
            if (composer.x() == null) {
                h1.m_2.d()
            }
            composer.t()
            if (composer.o()) {
                composer.Y(factory)
            } else {
                composer.M()
            }
            val updater = M2_2.b(composer)
            M2_2.f(updater, measurePolicy, nodeCompanion.d())
            M2_2.f(updater, localMap, nodeCompanion.f())
            M2_2.f(updater, compositeKeyHash, nodeCompanion.c())
            M2_2.d(updater, nodeCompanion.a())
            M2_2.f(updater, materializedModifier, nodeCompanion.e())
            val boxScope = w0.x_2.a
            // This is the same box as in sessionRow, but the icon takes an explicit 30 size
            // modifier. Its trailing arguments (432, 8) differ from sessionRow's (48, 12) and must
            // change together with the argument list.
            O4_2.e(
                A_2.a(T0.c_2.a.a()),
                null,
                q1_2.r(modifierCompanion, y2.h_2.i(30f)),
                0L, composer, 432, 8
            )
            composer.U()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * This draws the same Refresh icon and description as sessionIcon. Keep the two in step if either
     * changes.
     */
    val trailingIcon = composableLambdaInstance(1534846205, false) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1534846205, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixSessionListKt.lambda-5.<anonymous> (DrabeRixSessionList.kt:252)"
                )
            }
            Icon(
                Icons.Default.Refresh,
                stringResource(Strings.sessionListIconDescription, composer, 0),
                null, 0L, composer, 0, 12
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * The body is empty, so only the trace bracket runs. It is passed as the content of the
     * 48-sized gc_2.h in sessionCard.
     */
    val emptyState = composableLambdaInstance(632085126, false) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    632085126, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixSessionListKt.lambda-6.<anonymous> (DrabeRixSessionList.kt:270)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    val sessionCard = composableLambdaInstance(-1166028891, false) { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1166028891, changed, -1,
                        "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixSessionListKt.lambda-7.<anonymous> (DrabeRixSessionList.kt:265)"
                    )
                }
                // Row layout node: padded and spaced by the same amount
                val modifierCompanion = A1.m_2.a_5
                // One value sets both the row padding and the gap between children. With 12, each
                // side gets 12 and the 48 and 22 items are 12 apart.
                val spacing = 12f
                val rowModifier = Y0_2.n(modifierCompanion, y2.h_2.i(spacing))
                val measurePolicy = k1_2.b(w0.i_2.a.q(y2.h_2.i(spacing)), A1.c_2.a.i(), composer, 54)
                val compositeKeyHash = h1.m_2.b(composer, 0).hashCode()
                val localMap = composer.K()
                val materializedModifier = j_2.e(composer, rowModifier)
                val nodeCompanion = b2.g_2.j
                val factory = nodeCompanion.b()
                if (composer.x() == null) {
                    h1.m_2.d()
                }
                composer.t()
                if (composer.o()) {
                    composer.Y(factory)
                } else {
                    composer.M()
                }
                val updater = M2_2.b(composer)
                M2_2.f(updater, measurePolicy, nodeCompanion.d())
                M2_2.f(updater, localMap, nodeCompanion.f())
                M2_2.f(updater, compositeKeyHash, nodeCompanion.c())
                M2_2.d(updater, nodeCompanion.a())
                M2_2.f(updater, materializedModifier, nodeCompanion.e())
                val rowScope = w0.o1_2.a
                // Children are laid out in call order: this 48 item first, then the 22-sized
                // P8_2.t with its 2 argument.
                gc_2.h(
                    q1_2.r(modifierCompanion, y2.h_2.i(48f)),
                    E0.i_2.h(),
                    A5_2.a.a(composer, A5_2.b).n0(),
                    0L, 0.0f, 0.0f, null,
                    emptyState,
                    composer, 12582918, 120
                )
                P8_2.t(
                    q1_2.r(modifierCompanion, y2.h_2.i(22f)),
                    0L,
                    y2.h_2.i(2f),
                    0L, 0, 0.0f, composer, 390, 58
                )
                composer.U()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
