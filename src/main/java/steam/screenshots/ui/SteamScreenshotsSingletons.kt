/*
 * Holds the composable lambdas used by the screenshots screen as object properties, so each lambda
 * is built once and the same instance is handed over on every recomposition. The file-wide opt-in
 * is required because LoadingIndicator is an experimental expressive Material 3 API. The receiver
 * types fix where each lambda can go. Plain lambdas fill icon slots. LazyItemScope lambdas serve
 * as lazy list items. RowScope lambdas fill row content such as button labels. All visible text is
 * read through stringResource while composing.
 */
@file:OptIn(ExperimentalMaterial3ExpressiveApi::class)

package steam.screenshots.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// Composable lambdas of the screenshots screen, shared as single instances.
object SteamScreenshotsSingletons {
    /**
     * Uses the auto-mirrored back arrow, which flips in right-to-left layouts.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.navigation_icon_description),
        )
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(AppStrings.action_icon_description),
        )
    }

    /**
     * The 320 dp minimum height keeps this item at least that tall even when the message itself is
     * shorter.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        showStateMessage(
            icon = Icons.Default.PhotoLibrary,
            text = stringResource(AppStrings.screenshots_state_message),
            modifier = Modifier.fillMaxWidth().heightIn(min = 320.dp),
        )
    }

    /**
     * The loading item takes 72 dp of height: a 40 dp indicator plus 16 dp of padding above and
     * below, centred across the full width.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator(
                modifier = Modifier.size(40.dp),
            )
        }
    }

    /**
     * The RowScope receiver matches the content slot of Material buttons, so this lambda can be
     * passed directly as a button's label.
     */
    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.screenshots_button_label),
        )
    }

    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.screenshots_button_label),
        )
    }
}
