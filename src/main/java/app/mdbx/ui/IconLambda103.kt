/*
 * Draws the filled Restore icon at default size and tint with no content description, so it is
 * treated as decorative.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon

internal object IconLambda103 {
    @Composable
    internal fun content() {
        Icon(Icons.Default.Restore, null)
    }
}
