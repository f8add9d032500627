/*
 * Shows a fixed label, mixing English and Chinese, for the commit count.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun CommitCountText() {
    Text("Commit 数量")
}
