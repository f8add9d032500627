/*
 * Holds ready-made composable slot contents for dialogs: two dismiss labels, a confirm label, a
 * title, a menu item label and a search icon. Every text is read from string resources. Each
 * lambda is a val of an object, so it is created once and every caller shares that instance.
 */
package app.binding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

// Composable content lambdas shared by the group chat dialogs.
object GroupChatDialogSingletons {
    /**
     * The RowScope receiver lets this fit slots that take Row content, such as a button's content.
     */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(AppStrings.dismissButtonText))
    }

    val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(AppStrings.confirmButtonText))
    }

    val lambda3: @Composable () -> Unit = {
        Text(stringResource(AppStrings.dialogTitleText))
    }

    /**
     * Shows the same dismiss label as lambda1, as a separate instance.
     */
    val lambda4: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(AppStrings.dismissButtonText))
    }

    val lambda5: @Composable () -> Unit = {
        Text(stringResource(AppStrings.menuItemText))
    }

    /**
     * A null contentDescription makes accessibility services skip the icon.
     */
    val lambda6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null
        )
    }
}
