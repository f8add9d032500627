/*
 * Bottom padding that keeps content clear of the dock. The padding is read from a composition
 * local that stays 0.dp unless an ancestor provides a value.
 */
package steam.navigation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val dockClearanceDp: Dp = 104.dp

private fun defaultDockClearance() = 0.dp

val LocalDockClearance =
    staticCompositionLocalOf { defaultDockClearance() }

/**
 * Example: with LocalDockClearance provided as 104.dp and extraDp as 16.dp, the bottom padding is
 * 120.dp.
 */
@Composable
fun Modifier.steamDockActionClearance(extraDp: Dp = 0.dp): Modifier {
    val dock = LocalDockClearance.current
    return this.padding(bottom = dock + extraDp)
}
