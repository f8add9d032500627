/*
 * Fills a button row with a StarBorder icon at its default size, a 6dp gap, and the NewFolder
 * string resource as the label.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarBorder

@Composable
internal fun RowScope.OutlinedIconResourceButtonContent(): Unit {
    // The icon and the text are placed left to right in the row that the caller's button provides,
    // and without the Spacer they would touch.
    Icon(
        imageVector = Icons.Default.StarBorder,
        contentDescription = null,
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(stringResource(AppStrings.NewFolder))
}
