/*
 * Holds two fixed composable lambdas: card content that puts an icon beside a title and a
 * subtitle, and a button label built from two string resources. As vals of an object, each is
 * built once and reused on every read.
 */
package steam.workshop

import androidx.compose.material.icons.filled.Extension
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

internal object SteamWorkshopEntrySingletons {
    /**
     * The row pads all sides by 16dp, spaces the icon and the text column 12dp apart, and centres
     * them vertically; the icon has no content description.
     */
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            Modifier.padding(16.dp),
            Arrangement.spacedBy(12.dp),
            Alignment.CenterVertically,
        ) {
            Icon(Icons.Default.Extension, contentDescription = null)
            Column {
                Text(stringResource(AppStrings.entryTitle), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(AppStrings.entrySubtitle), style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /**
     * Joins the action label, a middle dot and the suffix into one Text, in that order.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.entryActionLabel) + " · " + stringResource(AppStrings.entryActionSuffix))
    }
}
