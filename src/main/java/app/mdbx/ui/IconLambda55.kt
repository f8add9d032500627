/*
 * Renders the same decorative Restore icon as IconLambda103, with default size, default tint and
 * no content description.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon

internal object IconLambda55 {
    @Composable
    internal fun content() {
        Icon(Icons.Default.Restore, null)
    }
}
