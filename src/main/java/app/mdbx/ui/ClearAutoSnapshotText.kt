/*
 * Shows a fixed Chinese question asking whether to clear automatic snapshots.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ClearAutoSnapshotText() {
    Text("清理自动快照？")
}
