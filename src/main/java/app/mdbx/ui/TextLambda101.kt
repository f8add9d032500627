package app.mdbx.ui

import androidx.compose.runtime.Composable
import T0.c_2
import W0.a1_2
import a1.O4_2

internal object TextLambda101 {
    @Composable
    internal fun content() {
        // Passes a description text where the other icon calls pass null.
        O4_2.e(a1_2.a(c_2.a.a()), "更多快照操作")
    }
}
