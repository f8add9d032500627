/*
 * Fills a button row with one Text whose label comes from the Delete string resource, resolved at
 * composition.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

@Composable
internal fun RowScope.TextButtonLabelContent(): Unit {
    Text(stringResource(AppStrings.Delete))
}
