/*
 * Shows a fixed Chinese label asking the user to check the migration content.
 */
package app.mdbx.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun CheckMigrationText() {
    Text("检查迁移内容")
}
