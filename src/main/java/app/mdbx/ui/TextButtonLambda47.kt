/*
 * Text-only button content showing the localized dismiss label from string resources. Callers must
 * supply a RowScope, such as a button's content scope.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

object TextButtonLambda47 {
    @Composable fun invoke(ButtonScope: ButtonScope) {
        Text(stringResource(AppStrings.dismissLabel))
    }
}
