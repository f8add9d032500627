/*
 * Shows the Reader string resource as a lone Text, and without a RowScope receiver it fits any
 * composable slot.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

@Composable
internal fun TextLabelContent(): Unit {
    Text(stringResource(AppStrings.Reader))
}
