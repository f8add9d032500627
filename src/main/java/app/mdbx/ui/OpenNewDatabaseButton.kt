/*
 * Shows the open-new-database label as hard-coded text, callable only within RowScope content.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.OpenNewDatabaseButton() {
    Text(text = "打开新数据库")
}
