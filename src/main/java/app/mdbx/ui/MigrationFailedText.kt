/*
 * Shows the fixed migration-failed title as hard-coded text.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun MigrationFailedTitle() {
    Text(text = "迁移失败")
}
