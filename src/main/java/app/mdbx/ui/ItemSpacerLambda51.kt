package app.mdbx.ui

import androidx.compose.runtime.Composable
import A1.m_2
import a1.P8_2
import w0.q1_2
import y0.f_2

internal object ItemSpacerLambda51 {
    @Composable
    internal fun f_2.content() {
        // Spans the full width of the item and is its only content.
        P8_2.C(q1_2.h(m_2.a_5))
    }
}
