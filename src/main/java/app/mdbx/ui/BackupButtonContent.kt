/*
 * Renders the inside of a backup button row: while the shared busy flag reports a backup in
 * progress it shows a small 20dp spinner in the onPrimary colour with an in-progress label, and
 * otherwise an upload icon with a backup-now label, each separated from its text by an 8dp spacer.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

internal class BackupButtonContent(private val busyState: MutableState<Boolean>) {
    @Composable
    fun renderButton(scope: RowScope) {
        // The branch is chosen on each composition from the state passed to the constructor, read
        // through BackupScreenHelpers.
        if (BackupScreenHelpers.isBackingUp(busyState)) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(8.dp))
            Text(stringResource(AppStrings.backup_in_progress))
        } else {
            // The icon has no content description and is treated as decorative, so the Text beside
            // it is what names the action.
            Icon(Icons.Default.CloudUpload, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(stringResource(AppStrings.backup_now))
        }
    }
}
