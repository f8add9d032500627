/*
 * Button content that lays out a plus icon, a gap and a fixed Chinese label in the RowScope the
 * caller supplies, such as a button's content scope.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CreateSnapshotButtonLambda96 {
    @Composable fun invoke(ButtonScope: ButtonScope) {
        // The icon is 18 dp and is followed by an 8 dp spacer, slightly wider than the 6 dp gap in
        // the clear-auto button.
        Icon(Icons.Default.Add, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("创建快照")
    }
}
