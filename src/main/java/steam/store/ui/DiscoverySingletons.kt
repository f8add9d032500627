/*
 * Holds two fixed composable content lambdas for discovery UI: a button label read from a string
 * resource, and a lazy-list item that shows a padded title in the theme's onSurfaceVariant color.
 * Both follow the same order: read the composer, test whether to skip, open a trace section only
 * while tracing is active, emit the text, then close the section under the same check.
 */
package steam.store.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// Composable lambdas shared by the Steam store discovery content
object DiscoverySingletons {
    /**
     * The RowScope receiver lets this lambda fill a button's content slot, and as an object val
     * the same lambda instance is returned on every access.
     */
    val discoveryButton: @Composable RowScope.() -> Unit = (
        { val composer = currentComposer; val changed = 0
            // changed is fixed at 0, and 0 and 0x11 gives 0 rather than 16, so this test fails and
            // the text is emitted on every invocation.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2062975661, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$WelneRexDiscoveryContentKt.lambda-1.<anonymous> (WelneRexDiscoveryContent.kt:68)"
                    )
                }
                Text(
                    stringResource(AppStrings.discoveryButton)
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    val discoveryItem: @Composable LazyItemScope.() -> Unit = (
        { val composer = currentComposer; val changed = 0
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        989399028, changed, -1,
                        "example.monica.steam.store.ui.ComposableSingletons\$WelneRexDiscoveryContentKt.lambda-2.<anonymous> (WelneRexDiscoveryContent.kt:89)"
                    )
                }
                val t = stringResource(AppStrings.discoveryItemTitle)
                val color = MaterialTheme.colorScheme.onSurfaceVariant
                // Arguments are positional: the text, then a modifier adding 20 dp on every side,
                // then the color.
                Text(
                    t, Modifier.padding(20.dp), color
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
}
