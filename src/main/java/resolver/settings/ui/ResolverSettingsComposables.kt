/*
 * Holds fixed Compose UI pieces as lambda values, so callers can pass them straight into
 * composable slots. Most wrap a single Text read from a string resource, while the rest draw icons
 * or an icon-and-text row. None take parameters or keep state of their own; they read only the
 * string resources and the current MaterialTheme.
 */
package resolver.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Security
// Shared composable lambdas of the resolver settings screen.
object ResolverSettingsComposables {
    /**
     * The LazyItemScope receiver means this lambda can only run inside a lazy list item, such as
     * an item block of a LazyColumn.
     */
    val itemComposable: @Composable LazyItemScope.() -> Unit = {
        ResolverSettingsHeader()
    }
    /**
     * With no style given, Text takes the surrounding LocalTextStyle.
     */
    val titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.title_text)
        )
    }
    val subtitleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.subtitle_text)
        )
    }
    /**
     * The content description comes from a string resource so accessibility services announce the
     * icon. AutoMirrored flips the arrow in right-to-left layouts.
     */
    val iconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.cd_steam_icon)
        )
    }
    /**
     * A null contentDescription marks the icon as decorative. Padding comes before size, so the 22
     * dp icon sits inside a 10 dp margin and takes 42 dp overall.
     */
    val paddedIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Dns,
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .size(22.dp),
            tint = MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
    val warningComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.warning_text)
        )
    }
    val detailComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.detail_text)
        )
    }
    val noteComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.note_text)
        )
    }
    val hintComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.hint_text)
        )
    }
    val footerComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.footer_text)
        )
    }
    /**
     * The ColumnScope receiver ties this lambda to a column-style container, such as the content
     * block of a Card.
     */
    val cardComposable: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icon in the primary color. spacedBy keeps 12 dp between it and the text,
            // and CenterVertically lines them up on their centers.
            Icon(
                imageVector = Icons.Default.Security,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            // Uses the smaller body style and the muted onSurfaceVariant color.
            Text(
                text = stringResource(AppStrings.pm_body),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
