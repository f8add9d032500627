/*
 * Button content for a benchmark action: a speed icon, a 6 dp gap and a fixed label, laid out in
 * the RowScope the caller supplies.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RunBenchmarkButtonLambda92 {
    @Composable fun invoke(ButtonScope: ButtonScope) {
        // Unlike the 18 dp icons in the other buttons here, this icon keeps Material's default
        // size.
        Icon(Icons.Default.Speed, null)
        Spacer(Modifier.width(6.dp))
        Text("运行 benchmark")
    }
}
