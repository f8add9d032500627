/*
 * Draws a row's trailing slot: a small spinner while syncState is true, otherwise a download icon,
 * so one shared flag switches between the two.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Download
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

internal class LoadingIndicatorContent(
    private val syncState: MutableState<Boolean>
) {
    @Composable
    fun drawContent() {
        if (syncState.value) {
            // It is sized at 24dp, the default size of the icon it replaces, with a 2dp stroke
            // that fits inside that box.
            CircularProgressIndicator(
                modifier = Modifier.size(
                    24.dp
                ),
                strokeWidth = 2.dp
            )
        } else {
            // The content description comes from the more-options string.
            Icon(
                Icons.Default.Download,
                stringResource(AppStrings.moreOptions),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
