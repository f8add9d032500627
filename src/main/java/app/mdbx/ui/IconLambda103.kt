package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import a1.O4_2

internal object IconLambda103 {
    @Composable
    internal fun content() {
        // Passes null and no size modifier, the same call as IconLambda55.
        O4_2.e(Icons.Default.Restore, null)
    }
}
