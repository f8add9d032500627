package app.mdbx.ui

import androidx.compose.runtime.Composable
import A1.m_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import a1.O4_2
import a1.wd_2
import w0.n1_2
import w0.q1_2
import w0.t1_2
import y2.h_2

internal object OutlinedButtonLambda59 {
    @Composable
    internal fun n1_2.content() {
        // Icon, a small gap, then the label.
        O4_2.e(Icons.Default.Restore, null)
        // The gap is 8 dp here. The text buttons use 6 dp beside 18 dp icons.
        t1_2.a(q1_2.w(m_2.a_5, h_2.i(8)))
        wd_2.l("撤销这次更改")
    }
}
