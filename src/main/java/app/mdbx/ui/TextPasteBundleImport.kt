/*
 * Shows a fixed Chinese prompt to paste bundle JSON for import.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TextPasteBundleImport() {
    Text("粘贴 bundle JSON 导入")
}
