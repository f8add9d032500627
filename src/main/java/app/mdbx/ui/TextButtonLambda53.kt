package app.mdbx.ui

import androidx.compose.runtime.Composable
import a1.wd_2
import w0.n1_2

internal object TextButtonLambda53 {
    @Composable
    internal fun n1_2.content() {
        // Text-only label with no icon, built the same way as 取消.
        wd_2.l("确认撤销")
    }
}
