/*
 * Fills a button row with one Text showing a fixed literal label rather than a string resource.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CancelTextButtonContent(): Unit {
    Text("取消")
}
