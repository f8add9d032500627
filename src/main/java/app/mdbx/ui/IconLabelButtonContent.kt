/*
 * Fills a button row with an Add icon, a 6dp gap, and the Reader string resource as the label.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

@Composable
internal fun RowScope.IconLabelButtonContent(): Unit {
    // The icon is shrunk to 18dp and has no description, so accessibility services depend on the
    // text that follows.
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(modifier = Modifier.width(6.dp))
    // The label is resolved through stringResource, so it follows the current locale and
    // configuration.
    Text(stringResource(AppStrings.Reader))
}
