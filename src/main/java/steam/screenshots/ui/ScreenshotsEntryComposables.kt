/*
 * Supplies the content of a screenshots entry as a composable lambda with a ColumnScope receiver,
 * so it can only be invoked inside a column-style container. It lays out a photo-library icon and
 * the localized entry title in one full-width row, kept at least 56dp tall with fixed padding and
 * 10dp between the two. Both take the theme's onTertiaryContainer color, so they follow the
 * current color scheme.
 */
package steam.screenshots.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.PhotoLibrary
import app.R.string as AppStrings

object ScreenshotsEntryComposables {
    // Card content: an icon followed by a single-line title
    val EntryContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null content description leaves the icon unlabeled for accessibility services,
            // so the title beside it carries the label.
            Icon(
                imageVector = Icons.Default.PhotoLibrary,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onTertiaryContainer
            )
            // weight(1f) gives the title all the width left after the icon and spacing, and a long
            // title is cut to one line with an ellipsis instead of pushing the row wider.
            Text(
                text = stringResource(AppStrings.screenshotsEntryTitle),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
