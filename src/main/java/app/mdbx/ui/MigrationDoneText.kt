/*
 * Shows the fixed migration-complete title as hard-coded text.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun MigrationDoneTitle() {
    Text(text = "迁移完成")
}
