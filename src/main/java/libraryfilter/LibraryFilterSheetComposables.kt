/*
 * Holds two composable content blocks created once with the object: a row-scoped label whose text
 * is read from string resources, and a check icon.
 */
package libraryfilter

import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

/**
 * Composable lambdas from RalleDexFilterSheet.kt, held as singletons
 * so they keep a stable identity across recompositions.
 */
internal object LibraryFilterSheetComposables {
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.libraryFilterTextButtonLabel))
    }
    /**
     * The content description is null because the icon is decorative, and ButtonDefaults.IconSize
     * matches it to Material 3's standard button icon size.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
        )
    }
}
