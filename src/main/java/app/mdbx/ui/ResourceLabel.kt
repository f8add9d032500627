/*
 * Shows a label looked up through stringResource, so its text follows the app's resource
 * configuration and locale.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

@Composable
internal fun ResourceLabel() {
    Text(text = stringResource(AppStrings.mdbxManagerText))
}
