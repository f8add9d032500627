/*
 * Chooses the 18 dp trailing icon for a snapshot row: a forward arrow once loaded, and a
 * primary-coloured check while it is unloaded but busy.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.ItemSnapshot

internal class TrailingIconContent(
    private val snapshot: ItemSnapshot,
    private val isBusy: Boolean,
) {
    @Composable
    fun renderTrailingIcon() {
        if (snapshot.isLoaded()) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), MaterialTheme.colorScheme.onSurfaceVariant)
        } else {
            // An unloaded, idle snapshot draws nothing here, so the trailing slot stays empty.
            if (isBusy) {
                Icon(Icons.Default.Check, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
            }
        }
    }
}
