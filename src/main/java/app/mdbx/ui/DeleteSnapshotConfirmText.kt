/*
 * Shows a fixed Chinese question asking whether to delete this snapshot.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteSnapshotConfirmText() {
    Text("删除此快照？")
}
