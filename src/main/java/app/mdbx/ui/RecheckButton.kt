/*
 * Shows the recheck label as hard-coded text, callable only within RowScope content.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.RecheckButton() {
    Text(text = "重新检查")
}
