package app.mdbx.ui

import androidx.compose.runtime.Composable
import a1.wd_2

internal object TextLambda56 {
    @Composable
    internal fun content() {
        // Shown with default color and style, and with no modifier passed.
        wd_2.l("撤销这次更改？")
    }
}
