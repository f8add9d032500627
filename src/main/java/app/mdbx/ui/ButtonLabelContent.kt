/*
 * Fills a button's row content with one Text whose label is looked up from the ApplyFilter string
 * resource, so it follows the current locale.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

@Composable
internal fun RowScope.ButtonLabelContent(): Unit {
    Text(stringResource(AppStrings.ApplyFilter))
}
