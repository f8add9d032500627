package app.mdbx.ui

import androidx.compose.runtime.Composable
import a1.wd_2

internal object TextLambda102 {
    @Composable
    internal fun content() {
        // Plain label with default color, unlike the colored 删除快照 text.
        wd_2.l("回滚到此快照")
    }
}
