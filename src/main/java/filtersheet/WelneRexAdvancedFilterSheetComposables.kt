/*
 * Holds ready-made composable lambdas for the slot parameters of the advanced filter sheet's
 * buttons, icons and a loading list item. Each is a property of a singleton object, so one lambda
 * instance is built once and reused wherever it is passed. Labels are read with stringResource
 * inside each lambda, so they resolve when composed, not when the object is created.
 */
package filtersheet

import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/** Static composable contents shared by the Steam store advanced filter sheet. */
object WelneRexAdvancedFilterSheetComposables {
    /**
     * The RowScope receiver fits a button's row content slot; it shows only the apply label, with
     * no icon.
     */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.store_filter_apply)) }

    /**
     * Sized 18 dp, and a null description marks it as decorative for accessibility services.
     */
    val leadingIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    /**
     * The row places these in order, so the refresh icon sits 8 dp to the left of the reload
     * label.
     */
    val filledTonalButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.store_filter_reload))
    }

    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.outlinedButtonLabel))
    }

    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.textButtonLabel))
    }

    /**
     * This takes no RowScope receiver, so it suits slots that expect a plain composable, such as a
     * text label.
     */
    val textContent: @Composable () -> Unit = {
        Text(stringResource(AppStrings.optionLabel))
    }

    val iconButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null
        )
    }

    /**
     * Unlike the other icons here, the close icon has a localized description, since it stands
     * alone as the sheet's action.
     */
    val sheetIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(AppStrings.sheetIconDescription)
        )
    }

    // Loading indicator with a message, shown as a list item
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so the indicator keeps spinning for as long as this
            // item is composed.
            CircularProgressIndicator()
            // The muted onSurfaceVariant text is centred under the spinner by the column's
            // alignment, 12 dp below it.
            Text(
                text = stringResource(AppStrings.loadingMessage),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
