/*
 * Provides fixed composable pieces for a cart screen: icons with or without spoken descriptions,
 * and RowScope button contents built from string resources, one of which puts a lock icon before
 * its label. Each val is a lambda stored once in the object, so callers get the same instance
 * every time. Every lambda follows one order: it reads the composer and tests its changed mask.
 * Otherwise it wraps its content in a trace section that is opened and closed only while
 * isTraceInProgress() reports true.
 */
package steam.store.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// Composable lambdas shared by the Steam cart screen; each one skips when nothing changed
object NativeCartScreenSingletons {
    /**
     * Emits the bold cart title string rather than an icon; FontWeight.Bold is passed by name, so
     * the other Text parameters keep their defaults.
     */
    val cartIcon: @Composable () -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                // The body is skipped only when composer.skipping holds and the low two bits of changed
                // are exactly binary 10. For example, changed = 6 gives 6 and 3 = 2 and can skip,
                // while 3 or 0 cannot.
                composer.skipToGroupEnd()
            } else {
                // The t_2.o and t_2.n calls sit behind the same isTraceInProgress() check, so either both run
                // or neither does.
                if (isTraceInProgress()) {
                    // The trace call receives a key, the changed mask, -1 as the second mask and a
                    // label string; the label only names the section in the trace and has no
                    // effect on rendering.
                    traceEventStart(
                        508927040, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-1.<anonymous> (SteamNativeCartScreen.kt:89)"
                    )
                }
                // stringResource looks up the text during composition, so it follows the current
                // locale and configuration.
                Text(
                    stringResource(AppStrings.cartTitle), fontWeight = FontWeight.Bold,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * For RowScope content the skip test uses mask 0x11: bit 4 must be set and bit 0 clear, so
     * changed = 16 could skip while 17 or 0 could not; with changed fixed at 0 the content is
     * always emitted.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Start and end each re-check isTraceInProgress(), so whether tracing runs never
                // changes what content is emitted.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -807376248, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-10.<anonymous> (SteamNativeCartScreen.kt:607)"
                    )
                }
                // The lock icon has a null content description, so accessibility services skip it
                // and only the following label is announced.
                Icon(Icons.Default.Lock, null)
                // An 8 dp gap keeps the icon and the label apart inside the row; without it the
                // two would touch.
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(AppStrings.cartButton),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Shows a back arrow from the auto-mirrored set, which flips in right-to-left layouts, and
     * gives it a spoken description from resources.
     */
    val secondCartIcon: @Composable () -> Unit = (
        { val composer = currentComposer; val changed = 0
            // Uses mask 3 like the other lambdas without a receiver: 0 and 3 is 0, not 2, so with
            // changed fixed at 0 the arrow is drawn on each call.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1364768, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-2.<anonymous> (SteamNativeCartScreen.kt:96)"
                    )
                }
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    stringResource(AppStrings.cartNavigationIcon),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Plain label text for a RowScope slot, with no icon or spacing, unlike buttonLambda.
     */
    val textButtonOne: @Composable RowScope.() -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1424518427, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-3.<anonymous> (SteamNativeCartScreen.kt:107)"
                    )
                }
                Text(
                    stringResource(AppStrings.cartTextButton),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Draws the Refresh icon with a description from resources, so screen readers announce it,
     * unlike the decorative icons that pass null.
     */
    val warningIcon: @Composable () -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1556936972, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-4.<anonymous> (SteamNativeCartScreen.kt:116)"
                    )
                }
                Icon(
                    Icons.Default.Refresh,
                    stringResource(AppStrings.cartWarningIcon),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Draws a decorative ShoppingCart icon with a null description; it emits no Spacer.
     */
    val spacer: @Composable () -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1827820712, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-5.<anonymous> (SteamNativeCartScreen.kt:214)"
                    )
                }
                Icon(Icons.Default.ShoppingCart, null)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Another label-only RowScope content; its text comes from a different string resource than
     * textButtonOne and dismissButton.
     */
    val linkButton: @Composable RowScope.() -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -27916350, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-6.<anonymous> (SteamNativeCartScreen.kt:276)"
                    )
                }
                Text(
                    stringResource(AppStrings.cartLinkButton),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Decorative Favorite icon: the null description means it carries no text for accessibility.
     */
    val badgeIcon: @Composable () -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1780807700, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-7.<anonymous> (SteamNativeCartScreen.kt:283)"
                    )
                }
                Icon(Icons.Default.Favorite, null)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Delete icon with a description from resources, so a control that shows only this icon still
     * has a spoken label.
     */
    val labelIcon: @Composable () -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        301621329, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-8.<anonymous> (SteamNativeCartScreen.kt:357)"
                    )
                }
                Icon(
                    Icons.Default.Delete,
                    stringResource(AppStrings.cartLabelIcon),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    /**
     * Same skip and trace pattern as the other RowScope lambdas; only the string resource differs.
     */
    val dismissButton: @Composable RowScope.() -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        270747084, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$SteamNativeCartScreenKt.lambda-9.<anonymous> (SteamNativeCartScreen.kt:428)"
                    )
                }
                Text(
                    stringResource(AppStrings.cartDismissButton),
                )
                // traceEventEnd is guarded by the same check as traceEventStart, so a section is
                // closed only while tracing is reported active.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
}
