/*
 * Emits only a Restore icon with no text and no description. It needs no RowScope receiver, so any
 * slot can host it.
 */
package app.mdbx.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore

@Composable
internal fun IconOutlinedButtonContent(): Unit {
    Icon(
        imageVector = Icons.Default.Restore,
        contentDescription = null,
    )
}
