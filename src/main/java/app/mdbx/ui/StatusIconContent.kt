/*
 * Draws a 20 dp status icon for one snapshot: a check circle once it is loaded, a document icon
 * otherwise. The tint checks the error flag first, then whether the snapshot is loaded, then
 * whether it is busy.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Description
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.ItemSnapshot

internal class StatusIconContent(
    private val snapshot: ItemSnapshot,
    private val isError: Boolean,
    private val isBusy: Boolean,
) {
    @Composable
    fun renderStatusIcon() {
        val icon = if (snapshot.isLoaded()) {
            Icons.Default.CheckCircle
        } else {
            Icons.Default.Description
        }
        // Example: an error with a loaded snapshot still takes the error tint, and a snapshot that
        // is unloaded, not busy and not in error takes outline.
        val tint = if (isError) {
            MaterialTheme.colorScheme.error
        } else {
            if (snapshot.isLoaded()) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                if (isBusy) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.outline
                }
            }
        }
        // The null content description means screen readers give this icon no label of its own.
        Icon(icon, null, Modifier.size(20.dp), tint)
    }
}
