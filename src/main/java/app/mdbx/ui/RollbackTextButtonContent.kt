/*
 * Fills a button row with one Text showing a fixed literal label.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.RollbackTextButtonContent(): Unit {
    Text("确认回滚")
}
