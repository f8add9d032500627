/*
 * Lays out a speed icon, a 6 dp gap and the benchmark label side by side in the caller's row, for
 * use as a button body.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Speed
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.RunBenchmarkButton() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it
    // and the text carries the meaning.
    Icon(imageVector = Icons.Default.Speed, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text(text = "运行 benchmark")
}
