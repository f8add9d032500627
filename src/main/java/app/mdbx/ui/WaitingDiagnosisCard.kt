/*
 * Draws the waiting state for diagnosis data as an indeterminate progress bar above a small
 * caption. The bar and caption are padded and spaced inside a column nested in the caller's
 * ColumnScope, such as a card body.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.WaitingDiagnosisCardContent() {
    // The inner Column adds 16 dp padding on every side and places 8 dp between the bar and the
    // caption.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // This overload takes no progress value, so the bar animates indefinitely instead of
        // showing a fraction.
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        Text(text = "正在等待诊断数据", style = MaterialTheme.typography.bodySmall)
    }
}
