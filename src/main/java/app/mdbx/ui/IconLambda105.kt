package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import a1.A5_2
import a1.O4_2

internal object IconLambda105 {
    @Composable
    internal fun content() {
        // This tint matches the color given to the 删除快照 label text.
        O4_2.e(Icons.Default.DeleteForever, null, tint = A5_2.a.a().C())
    }
}
