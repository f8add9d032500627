package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import a1.O4_2

internal object IconLambda55 {
    @Composable
    internal fun content() {
        // The same icon and null argument as IconLambda103 and OutlinedButtonLambda59.
        O4_2.e(Icons.Default.Restore, null)
    }
}
