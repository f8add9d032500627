/*
 * Shows the app's localized dialog message string, resolved from string resources at composition
 * time.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

object IconTextLambda50 {
    @Composable fun invoke() {
        Text(stringResource(AppStrings.dialogMessage))
    }
}
