/*
 * Emits a fixed Chinese label meaning cancel, callable only within a RowScope.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CancelTextButton() {
    Text("取消")
}
