/*
 * Draws the MoreVert icon with a spoken content description meaning more snapshot actions, unlike
 * the other icons here.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon

internal object TextLambda101 {
    @Composable
    internal fun content() {
        Icon(Icons.Default.MoreVert, "更多快照操作")
    }
}
