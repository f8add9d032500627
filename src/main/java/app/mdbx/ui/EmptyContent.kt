/*
 * A composable that emits no UI, for slots that need content but should show nothing.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable

@Composable
internal fun EmptyContent(): Unit {
    // Renders nothing.
}
