package steam.friends.ui

import androidx.compose.material.icons.Icons

import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.text.TextStyle
import app.R.string as Strings
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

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

    var lambda9: (Composer, Int) -> Unit = composableLambdaInstance(
        400698896,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(400698896, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-9.<anonymous> (SteamAddFriendScreen.kt:225)")
                }
                val paddings = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)
                val measurePolicy: MeasurePolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), Alignment.CenterVertically, composer, 54)
                // inlined row layout: emit the node and set its measure policy, locals, key hash and modifier
                val compositeKeyHash = currentCompositeKeyHashCode(composer, 0).hashCode()
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                // The modifier is materialized from the paddings before the node is opened, using
                // the same composer.
                val materialized: Modifier = composer.materialize(paddings)
                val nodeFactory = ComposeUiNode
                val constructor: () -> ComposeUiNode = nodeFactory.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                // composer.t() here is closed by composer.U() after the icon and label, so
                // everything emitted between them ends up in this row. Keep both calls, and keep
                // them in the same branch, when editing.
                composer.startReusableNode()
                // The constructor is called only when composer.o() is true. Otherwise composer.M()
                // runs and no new node is built.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, nodeFactory.SetMeasurePolicy)
                updater.set(localMap, nodeFactory.SetResolvedCompositionLocals)
                updater.set(compositeKeyHash, nodeFactory.SetCompositeKeyHash)
                updater.reconcile(nodeFactory.ApplyOnDeactivatedNodeAssertion)
                updater.set(materialized, nodeFactory.SetModifier)
                val rowScope = RowScopeInstance
                val icon: ImageVector = Icons.Default.PersonAdd
                val theme = MaterialTheme
                // The icon tint and the label color both come from theme.a(...).T() with the same
                // theme key, so they always match.
                Icon(icon, null, null, theme.colorScheme.onSurfaceVariant, composer, 48, 4)
                val label = stringResource(Strings.addRowLabel, composer, 0)
                val style: TextStyle = theme.typography.bodyMedium
                Text(label, null, theme.colorScheme.onSurfaceVariant, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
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

    var lambda11: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        109374679,
        false,
        { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(109374679, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-11.<anonymous> (SteamAddFriendScreen.kt:302)")
                }
                Text(stringResource(Strings.secondaryButtonLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
}
