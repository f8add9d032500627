package app.mdbx.ui

import androidx.compose.runtime.Composable
import A1.m_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import a1.O4_2
import a1.wd_2
import w0.n1_2
import w0.q1_2
import w0.t1_2
import y2.h_2

internal object TextButtonLambda100 {
    @Composable
    internal fun n1_2.content() {
        // Icon, a small gap, then the label.
        O4_2.e(Icons.Default.Folder, null, q1_2.r(m_2.a_5, h_2.i(18)))
        // The 6 dp width-only spacer separates the 18 dp icon from the label.
        t1_2.a(q1_2.w(m_2.a_5, h_2.i(6)))
        wd_2.l("结构")
    }
}
