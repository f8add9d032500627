/*
 * Draws only the DeleteForever icon, with no label; its null content description marks it as
 * decorative.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun IconOnlySecondary() {
    Icon(Icons.Default.DeleteForever, contentDescription = null)
}
