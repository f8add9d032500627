/*
 * Holds eleven fixed pieces of UI as composable lambdas in the fields of one object: text labels,
 * icons, section headers and icon-and-text rows. Callers can pass the same lambda instance on
 * every recomposition instead of building a new one each time. Each lambda follows the same steps:
 * it reads the current composer, tests whether it may skip, opens a trace section only while
 * tracing is on, emits its content and closes the trace section. Five take no receiver, four run
 * in a LazyItemScope and two in a RowScope, which decides where each can be passed.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy

object ComposableSingletons {
    /**
     * The field is a var, so code that reads it after a reassignment gets the new lambda. Because
     * changed is fixed at 0, (0 and 3) gives 0, never 2, so the skip branch is not taken and the
     * label is emitted every time the lambda runs.
     */
    var lambda1: @Composable () -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // traceEventStart runs only while a trace is being recorded, with a key that
                // differs for each lambda here. Each start must be matched by the traceEventEnd
                // after the content, or the trace sections nest wrongly.
                if (isTraceInProgress()) {
                    traceEventStart(720789413, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-1.<anonymous> (SteamAddFriendScreen.kt:94)")
                }
                // The string resource is resolved during composition, so the text follows the
                // resources of the current configuration.
                Text(stringResource(Strings.addFriendSearchLabel))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Same steps as lambda1; this text is capped at one line, and overflow is cut with an ellipsis
     * instead of wrapping.
     */
    var lambda2: @Composable () -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1433987332, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-2.<anonymous> (SteamAddFriendScreen.kt:96)")
                }
                // single line, ellipsized
                Text(stringResource(Strings.inputHint), overflow = TextOverflow.Ellipsis, maxLines = 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    var lambda3: @Composable () -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2147185251, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-3.<anonymous> (SteamAddFriendScreen.kt:102)")
                }
                // A null content description marks the icon as decorative, so accessibility
                // services do not announce it.
                Icon(Icons.Default.PersonSearch, null)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    var lambda4: @Composable () -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2011748549, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-4.<anonymous> (SteamAddFriendScreen.kt:112)")
                }
                // Unlike the icon in lambda3, this icon passes a localized description, so
                // accessibility services announce it.
                Icon(Icons.Default.Close, stringResource(Strings.trailingIconDescription))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Lambdas with a receiver test changed with the mask 0x11 against 16. With changed at 0 the
     * masked value is 0, so this lambda does not skip either.
     */
    var lambda5: @Composable LazyItemScope.() -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(315624294, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-5.<anonymous> (SteamAddFriendScreen.kt:155)")
                }
                // AddFriendIntro.Content is called with no arguments, so everything this item
                // shows comes from that call.
                AddFriendIntro.Content()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    var lambda6: @Composable LazyItemScope.() -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1563998961, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-6.<anonymous> (SteamAddFriendScreen.kt:159)")
                }
                // Also called with no arguments; the lambda adds only the composer check and trace
                // section around it.
                AddFriendSections.InfoCard()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    var lambda7: @Composable LazyItemScope.() -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1158605638, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-7.<anonymous> (SteamAddFriendScreen.kt:202)")
                }
                // The header pairs the PersonSearch icon with the results title, in the same form
                // as lambda8, which uses PersonAdd.
                AddFriendSections.SectionHeader(Icons.Default.PersonSearch, stringResource(Strings.resultsSectionTitle))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    var lambda8: @Composable LazyItemScope.() -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2059673573, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-8.<anonymous> (SteamAddFriendScreen.kt:209)")
                }
                // This header differs from lambda7 only in its icon and title string.
                AddFriendSections.SectionHeader(Icons.Default.PersonAdd, stringResource(Strings.addSectionTitle))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    var lambda9: @Composable () -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(400698896, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-9.<anonymous> (SteamAddFriendScreen.kt:225)")
                }
                // Worked example: the row spans the full width, with 16dp on the left and right
                // and 14dp at the top and bottom, before any content is placed.
                val paddings = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)
                // spacedBy(12.dp) puts 12dp between the icon and the label, and CenterVertically
                // lines up their centres when the text is taller or shorter than the icon.
                Row(paddings, Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                val icon: ImageVector = Icons.Default.PersonAdd
                val theme = MaterialTheme
                // The icon and the label share onSurfaceVariant, so they appear as one muted row.
                // Colors and typography are read from MaterialTheme during composition, so they
                // follow the theme in effect where the lambda is placed.
                Icon(icon, null, tint = theme.colorScheme.onSurfaceVariant)
                val label = stringResource(Strings.addRowLabel)
                val style: TextStyle = theme.typography.bodyMedium
                Text(label, color = theme.colorScheme.onSurfaceVariant, style = style)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * The RowScope receiver means these children are laid out in the caller's Row, side by side
     * and in order.
     */
    var lambda10: @Composable RowScope.() -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1345989330, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-10.<anonymous> (SteamAddFriendScreen.kt:293)")
                }
                Icon(Icons.Default.PersonAdd, null)
                // A fixed 6dp gap separates the icon from the label. Without it they would touch
                // unless the caller's Row adds its own spacing.
                Spacer(Modifier.width(6.dp))
                Text(stringResource(Strings.addButtonLabel))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    var lambda11: @Composable RowScope.() -> Unit = {
            val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(109374679, changed, -1,
                        "com.example.monica.steam.friends.ui.ComposableSingletons\$SteamAddFriendScreenKt.lambda-11.<anonymous> (SteamAddFriendScreen.kt:302)")
                }
                // This content is only a text label with no icon, so it is narrower than
                // lambda10's icon, gap and label.
                Text(stringResource(Strings.secondaryButtonLabel))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
