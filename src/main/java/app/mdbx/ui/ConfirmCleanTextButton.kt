/*
 * Emits a fixed Chinese label confirming the cleanup, usable only inside a RowScope.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ConfirmCleanTextButton() {
    Text("确认清理")
}
