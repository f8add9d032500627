/*
 * Fills a button's row content with a DeleteForever icon, a 6 dp gap and a label read from string
 * resources, so its text can be localized, unlike the sibling buttons with fixed strings.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
internal fun RowScope.OutlinedButtonIconLabel() {
    Icon(Icons.Default.DeleteForever, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    // stringResource picks the text for the current configuration's locale, so the label follows
    // the device language.
    Text(stringResource(R.string.outlined_button_label))
}
