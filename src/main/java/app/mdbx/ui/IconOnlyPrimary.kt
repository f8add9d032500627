/*
 * Draws only the default Add icon, with no text and a null content description.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun IconOnlyPrimary() {
    Icon(Icons.Default.Add, contentDescription = null)
}
