/*
 * Renders a single fixed, non-localized Chinese text label.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object NameLabelLambda94 {
    @Composable fun invoke() {
        Text("名称")
    }
}
