package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import a1.O4_2

internal object TextLambda101 {
    @Composable
    internal fun content() {
        // Passes a description text where the other icon calls pass null.
        O4_2.e(Icons.Default.MoreVert, "更多快照操作")
    }
}
