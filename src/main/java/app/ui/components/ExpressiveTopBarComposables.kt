/*
 * Holds reusable composable slot contents for a top bar: an empty row-scoped slot, a clear icon
 * and a forward-arrow icon, each icon with a localized content description. As properties of an
 * object, each lambda is created once and the same instance is passed wherever it is used.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

object ExpressiveTopBarComposables {
    // Empty row content.
    val lambda1: @Composable RowScope.() -> Unit = {
    }

    /**
     * Tinted onSurfaceVariant, so it reads as more muted than the onSurface-tinted forward arrow
     * in lambda3.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = stringResource(id = AppStrings.topBarIconDescription),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = stringResource(id = AppStrings.topBarSecondaryIconDescription),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
