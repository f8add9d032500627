/*
 * Emits a fixed Chinese cancel label, callable only within a RowScope.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.TextButtonCancelLabel() {
    Text("取消")
}
