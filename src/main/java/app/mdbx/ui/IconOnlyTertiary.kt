/*
 * Draws the DeleteForever icon alone with no label, giving the same output as IconOnlySecondary.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun IconOnlyTertiary() {
    Icon(Icons.Default.DeleteForever, contentDescription = null)
}
