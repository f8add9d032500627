/*
 * Holds ready-made composable content lambdas. Four of them render a localized string resource as
 * Text, and two of those take a RowScope receiver so they fit row-based slots such as button
 * content. One draws the default search icon with no content description. Each string is resolved
 * when its lambda composes, so it follows the current locale.
 */
package chatactions

import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material.icons.Icons

object ChatActionMenuComposables {

    val iconTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.dialogTitle)
        )
    }

    val iconActionLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.menuActionLabel)
        )
    }

    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.confirmLabel)
        )
    }

    val textButtonLambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.dismissLabel)
        )
    }

    val leadingLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null
        )
    }
}
