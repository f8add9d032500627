package app.mdbx.ui

import androidx.compose.runtime.Composable
import a1.wd_2
import w0.n1_2

internal object TextButtonLambda11 {
    @Composable
    internal fun n1_2.content() {
        // Text-only label with no icon, modifier, color or style argument.
        wd_2.l("开始迁移")
    }
}
