package app.mdbx.ui

import androidx.compose.runtime.Composable
import A1.m_2
import a1.A5_2
import a1.wd_2
import w0.Y0_2
import w0.q1_2
import y2.h_2

internal object TextLambda107 {
    /**
     * Text, padding and style match TextLambda106. The color comes from L() instead of T().
     */
    @Composable
    internal fun content() {
        // Full-width label with horizontal and vertical padding.
        wd_2.l(
            "字段变更",
            Y0_2.o(
                q1_2.h(m_2.a_5),
                h_2.i(12),
                h_2.i(8),
            ),
            color = A5_2.a.a().L(),
            style = A5_2.a.e().u(),
        )
    }
}
