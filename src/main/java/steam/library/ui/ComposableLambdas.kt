/*
 * Holds fixed pieces of Compose UI as lambda values, so screens of the Steam library can pass them
 * into slot parameters such as icons, button contents and lazy list items. Each value is created
 * once, when the object is first used, so every caller gets the same lambda instance rather than a
 * new one on each recomposition. None of the lambdas takes arguments, and all text comes from
 * stringResource, so what they draw changes only with resources and the theme. The receiver type
 * decides where each one fits: RowScope lambdas go in row-based slots, LazyItemScope lambdas go in
 * lazy list item blocks, and the rest can go anywhere.
 */
package steam.library.ui

import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.SyncAlt
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R

/**
 * Composable lambdas used by the Steam library screen.
 */
object ComposableLambdas {
    /**
     * Back arrow whose description comes from the navigation string; AutoMirrored flips the arrow
     * in right-to-left layouts.
     */
    val ScreenIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.steam_library_navigation)
        )
    }

    /**
     * Shows the SyncAlt icon, labelled by the first action string.
     */
    val ErrorIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.SyncAlt,
            contentDescription = stringResource(R.string.steam_library_action_first)
        )
    }

    /**
     * Shows the Search icon, labelled by the second action string.
     */
    val WarningIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search,
            contentDescription = stringResource(R.string.steam_library_action_second)
        )
    }

    /**
     * Calls LibrarySection with 16dp of padding on the left and right and 24dp above and below, so
     * the content is 32dp narrower in total than the item.
     */
    val ItemPaddedSection: @Composable LazyItemScope.() -> Unit = {
        LibrarySection(
            Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
        )
    }

    /**
     * The icon has no description because the Text beside it carries the meaning for screen
     * readers; the 8dp Spacer separates the two children that RowScope lays out in a row.
     */
    val TonalButtonTextSpaced: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Person, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.steam_library_icon_button_label))
    }

    val DrawerIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.steam_library_navigation)
        )
    }

    /**
     * Refresh icon labelled by the same icon_label string that TonalButtonSpacedIcon shows as
     * visible text.
     */
    val SearchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Refresh,
            contentDescription = stringResource(R.string.steam_library_icon_label)
        )
    }

    /**
     * Chip-like row: 5dp gaps between children and vertical centring keep the 14dp icon level with
     * the small label text.
     */
    val ItemIconRow: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Group, contentDescription = null, modifier = Modifier.size(14.dp))
            // maxLines = 1 keeps the label on a single line, so the row does not grow taller.
            Text(
                stringResource(R.string.steam_library_chip_label),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }

    /**
     * Centred block with a 32dp search icon above a semibold title, 8dp apart, inside 24dp of
     * padding on every side.
     */
    val ItemCenteredText: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Text(
                stringResource(R.string.steam_library_centered_message),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    /**
     * Caption in the onSurfaceVariant colour with the small body style, inset 24dp horizontally
     * and 12dp vertically.
     */
    val ItemCaptionText: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.steam_library_item_caption),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }

    val ItemHeaderText: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.steam_library_item_header),
            modifier = Modifier.padding(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    val ItemTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.steam_library_item_title),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * fillMaxWidth comes before padding, so the bar spans the full item width and the 12dp only
     * adds space above it.
     */
    val ItemProgressIndicator: @Composable LazyItemScope.() -> Unit = {
        LinearProgressIndicator(
            Modifier.fillMaxWidth().padding(top = 12.dp)
        )
    }

    /**
     * Header row of three labels; weight splits the width left after the 24dp side padding in a
     * 1.0 : 1.25 : 1.25 ratio (3.5 in total), so 350dp of remaining width gives 100dp, 125dp and
     * 125dp.
     */
    val ItemTextColumn: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier.weight is only available here because this Text sits inside the Row's
            // RowScope.
            Text(
                stringResource(R.string.steam_library_column_first),
                modifier = Modifier.weight(1.0f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                stringResource(R.string.steam_library_column_second),
                modifier = Modifier.weight(1.25f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                stringResource(R.string.steam_library_column_third),
                modifier = Modifier.weight(1.25f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }

    /**
     * Store icon, an 8dp gap, then the button label, in the same layout as TonalButtonTextSpaced.
     */
    val TonalButtonIconText: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Store, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.steam_library_button_label))
    }

    /**
     * Text-only button content; TonalButtonTextSecondary renders the same string.
     */
    val TonalButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.steam_library_text_button_label))
    }

    val TonalButtonTextSecondary: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.steam_library_text_button_label))
    }

    /**
     * Puts the 8dp gap as start padding on the Text instead of using a Spacer; start resolves to
     * the right side in right-to-left layouts.
     */
    val TonalButtonSpacedIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = null)
        Text(
            stringResource(R.string.steam_library_icon_label),
            modifier = Modifier.padding(start = 8.dp)
        )
    }

    /**
     * Same arrow icon and navigation description as ScreenIcon and DrawerIcon.
     */
    val DialogIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.steam_library_navigation)
        )
    }
}
