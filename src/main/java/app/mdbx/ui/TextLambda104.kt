package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

internal object TextLambda104 {
    @Composable
    internal fun content() {
        // Its color comes from MaterialTheme.colorScheme.error, the same tint IconLambda105 passes.
        Text("删除快照", color = MaterialTheme.colorScheme.error)
    }
}
