/*
 * Keeps reusable composable content blocks for the LanmeRel section as fields of one singleton
 * object, each built once on first access and handed out as the same instance on every read. Plain
 * icon and text blocks feed the list item in lambda5, which passes lambda1 through lambda4 into
 * its slots. The other blocks are standalone icons or row content for callers to place.
 */
package lanmerel.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Radar
import androidx.compose.material.icons.filled.Refresh
import app.R.string as AppStrings

/**
 * Being an object, its lambda fields are created once per process, so composables that receive
 * them see an identical function instance on each recomposition.
 */
internal object LanmeRelSectionSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(AppStrings.lanmeRelTitle))
    }
    val lambda2: @Composable () -> Unit = {
        Text(stringResource(AppStrings.lanmeRelHeader))
    }
    /**
     * A null content description makes the icon decorative for accessibility; the primary tint
     * separates it from the untinted expand icon.
     */
    val lambda3: @Composable () -> Unit = {
        Icon(Icons.Default.Radar, null, tint = MaterialTheme.colorScheme.primary)
    }
    val lambda4: @Composable () -> Unit = {
        Icon(Icons.Default.ExpandMore, null)
    }
    /**
     * The slot lambdas are read when lambda5 runs, and by then the object has finished
     * initializing, so the order of field declarations does not matter here.
     */
    val lambda5: @Composable () -> Unit = {
        ListItem(
            headlineContent = lambda1,
            supportingContent = lambda2,
            leadingContent = lambda3,
            trailingContent = lambda4,
            colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        )
    }
    /**
     * The RowScope receiver limits this to row-scoped slots, such as button content.
     */
    val lambda6: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.lanmeRelLabel))
    }
    /**
     * Drawn at 20.dp, below Material3's default 24.dp icon size, with the label string spoken by
     * screen readers.
     */
    val lambda7: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(AppStrings.lanmeRelLabel),
            modifier = Modifier.size(20.dp),
        )
    }
    /**
     * Same refresh glyph as lambda7 but at the default size and described by the hint string.
     */
    val lambda8: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(AppStrings.lanmeRelHint),
        )
    }
    val lambda9: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.OpenInNew,
            contentDescription = stringResource(AppStrings.lanmeRelSubtitle),
            modifier = Modifier.size(20.dp),
        )
    }
    /**
     * The icon's description is null because the text beside it already carries the subtitle;
     * layout is an 18.dp icon, an 8.dp gap, then the text.
     */
    val lambda10: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.OpenInNew,
            null,
            Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.lanmeRelSubtitle))
    }
}
