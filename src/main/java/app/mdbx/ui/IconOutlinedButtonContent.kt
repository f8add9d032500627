package app.mdbx.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon only, with no RowScope receiver, so it fits any composable slot.
 */
@Composable
internal fun IconOutlinedButtonContent(): Unit {
    Icon(
        imageVector = W0.A1_2.a(T0.c_2.a.a()),
        contentDescription = null,
    )
}
