package steam.friends.ui

import androidx.compose.material.icons.Icons

import A1.j_2
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PersonSearch
import a1.A5_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import h1.E_2
import h1.M2_2
import androidx.compose.runtime.isTraceInProgress
import l2.w1_2
import app.R.string as Strings
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import w0.k1_2
import w0.o1_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

/**
 * Each field is built once when this object initializes, so every reader gets the same lambda
 * instance unless the var is reassigned.
 */
object ComposableSingletons {
    /**
     * The integer key is passed both to ComposableLambdaKt.b and to t_2.o. The two copies must
     * stay equal in every lambda.
     */
    var lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        720789413,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // t_2.o and t_2.n are guarded by the same t_2.k() check, so they stay paired. An
                // early exit placed between them would leave o without its n.
                if (isTraceInProgress()) {
                    // The text names the screen file and position this lambda belongs to, and it
                    // is passed only to t_2.o.
                    traceEventStart(720789413, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-1.<anonymous> (SteamAddFriendScreen.kt:94)")
                }
                Text(stringResource(Strings.screenTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda2: (Composer, Int) -> Unit = composableLambdaInstance(
        1433987332,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1433987332, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-2.<anonymous> (SteamAddFriendScreen.kt:96)")
                }
                // single line, ellipsized
                Text(stringResource(Strings.inputHint, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Ellipsis, false, 1, 0, null, null, composer, 0, 24960, 241662)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda3: (Composer, Int) -> Unit = composableLambdaInstance(
        2147185251,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2147185251, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-3.<anonymous> (SteamAddFriendScreen.kt:102)")
                }
                Icon(Icons.Default.PersonSearch, null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
        2011748549,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2011748549, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-4.<anonymous> (SteamAddFriendScreen.kt:112)")
                }
                Icon(Icons.Default.Close, stringResource(Strings.trailingIconDescription, composer, 0), null, 0L, composer, 0, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda5: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        315624294,
        false,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(315624294, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-5.<anonymous> (SteamAddFriendScreen.kt:155)")
                }
                AddFriendIntro.Content(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda6: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1563998961,
        false,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1563998961, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-6.<anonymous> (SteamAddFriendScreen.kt:159)")
                }
                AddFriendSections.InfoCard(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda7: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        1158605638,
        false,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1158605638, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-7.<anonymous> (SteamAddFriendScreen.kt:202)")
                }
                AddFriendSections.SectionHeader(Icons.Default.PersonSearch, stringResource(Strings.resultsSectionTitle, composer, 0), composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda8: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        2059673573,
        false,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2059673573, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-8.<anonymous> (SteamAddFriendScreen.kt:209)")
                }
                AddFriendSections.SectionHeader(Icons.Default.PersonAdd, stringResource(Strings.addSectionTitle, composer, 0), composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda9: (h1.r_2, Int) -> Unit = ComposableLambdaKt.b(
        400698896,
        false,
        { composer: h1.r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(400698896, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-9.<anonymous> (SteamAddFriendScreen.kt:225)")
                }
                val paddings = q1_2.h(m_2.a_5, 0.0f, 1, null).padding(horizontal = h_2.i(16), vertical = h_2.i(14))
                val measurePolicy: Z1.P_2 = k1_2.b(Arrangement.spacedBy(h_2.i(12)), Alignment.CenterVertically, composer, 54)
                // inlined row layout: emit the node and set its measure policy, locals, key hash and modifier
                val compositeKeyHash = h1.m_2.b(composer, 0).hashCode()
                val localMap: E_2 = composer.K()
                // The modifier is materialized from the paddings before the node is opened, using
                // the same composer.
                val materialized: m_2 = j_2.e(composer, paddings)
                val nodeFactory = b2.g_2.j
                val constructor: t8.a_2 = nodeFactory.b()
                if (composer.x() == null) {
                    h1.m_2.d()
                }
                // composer.t() here is closed by composer.U() after the icon and label, so
                // everything emitted between them ends up in this row. Keep both calls, and keep
                // them in the same branch, when editing.
                composer.t()
                // The constructor is called only when composer.o() is true. Otherwise composer.M()
                // runs and no new node is built.
                if (composer.o()) {
                    composer.Y(constructor)
                } else {
                    composer.M()
                }
                val updater: h1.r_2 = M2_2.b(composer)
                M2_2.f(updater, measurePolicy, nodeFactory.d())
                M2_2.f(updater, localMap, nodeFactory.f())
                M2_2.f(updater, compositeKeyHash, nodeFactory.c())
                M2_2.d(updater, nodeFactory.a())
                M2_2.f(updater, materialized, nodeFactory.e())
                val rowScope = o1_2.a
                val icon: O1.d_2 = Icons.Default.PersonAdd
                val theme = A5_2.a
                val themeKey = A5_2.b
                // The icon tint and the label color both come from theme.a(...).T() with the same
                // theme key, so they always match.
                O4_2.e(icon, null, null, theme.a(composer, themeKey).T(), composer, 48, 4)
                val label = g2.f_2.a(Strings.addRowLabel, composer, 0)
                val style: w1_2 = theme.e(composer, themeKey).c()
                wd_2.l(label, null, theme.a(composer, themeKey).T(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
                composer.U()
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )

    var lambda10: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1345989330,
        false,
        { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1345989330, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-10.<anonymous> (SteamAddFriendScreen.kt:293)")
                }
                Icon(Icons.Default.PersonAdd, null, null, 0L, composer, 48, 12)
                // An element sized by h_2.i(6) sits between the icon and the button label.
                Spacer(Modifier.width(6.dp), composer, 6)
                Text(stringResource(Strings.addButtonLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    var lambda11: (w0.n1_2, h1.r_2, Int) -> Unit = ComposableLambdaKt.b(
        109374679,
        false,
        { _: w0.n1_2, composer: h1.r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.u()) {
                composer.D()
            } else {
                if (t_2.k()) {
                    t_2.o(109374679, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-11.<anonymous> (SteamAddFriendScreen.kt:302)")
                }
                wd_2.l(g2.f_2.a(Strings.secondaryButtonLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                if (t_2.k()) {
                    t_2.n()
                }
            }
        }
    )
}
