package app.mdbx.ui

import androidx.compose.runtime.Composable
import a1.A5_2
import a1.wd_2

internal object TextLambda104 {
    @Composable
    internal fun content() {
        // Its color comes from A5_2.a.a().C(), the same tint IconLambda105 passes.
        wd_2.l("删除快照", color = A5_2.a.a().C())
    }
}
