/*
 * Draws the filled DeleteForever icon with no content description, tinted with the current
 * MaterialTheme error color instead of the default content color.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon

internal object IconLambda105 {
    @Composable
    internal fun content() {
        Icon(Icons.Default.DeleteForever, null, tint = MaterialTheme.colorScheme.error)
    }
}
