package app.mdbx.ui

import androidx.compose.runtime.Composable
import T0.c_2
import W0.A1_2
import a1.O4_2

internal object IconLambda55 {
    @Composable
    internal fun content() {
        // The same icon and null argument as IconLambda103 and OutlinedButtonLambda59.
        O4_2.e(A1_2.a(c_2.a.a()), null)
    }
}
