/*
 * Shows the commit count label as hard-coded text rather than from string resources.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun CommitCountLabel() {
    Text(text = "Commit 数量")
}
