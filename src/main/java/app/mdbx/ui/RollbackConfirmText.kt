/*
 * Shows a fixed Chinese question asking whether to roll back to this snapshot.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RollbackConfirmText() {
    Text("回滚到此快照？")
}
