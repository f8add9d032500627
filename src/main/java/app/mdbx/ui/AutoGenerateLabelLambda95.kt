/*
 * Renders one fixed, non-localized Chinese text label with Material 3 Text.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object AutoGenerateLabelLambda95 {
    @Composable fun invoke() {
        Text("留空时自动生成")
    }
}
