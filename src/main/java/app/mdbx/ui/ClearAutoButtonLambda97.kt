/*
 * Button content that lays out a cleaning icon, a 6 dp gap and a fixed Chinese label, one after
 * another. It takes a RowScope (imported here as ButtonScope), so the caller must supply one, such
 * as a button's content scope.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ClearAutoButtonLambda97 {
    @Composable fun invoke(ButtonScope: ButtonScope) {
        // A null content description marks the icon as decorative, and 18 dp shrinks it below the
        // Material default of 24 dp.
        Icon(Icons.Default.CleaningServices, null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("清理自动")
    }
}
