/*
 * Shows an indeterminate linear progress bar across the full width of a lazy list item. The
 * LazyItemScope receiver means it can only be called inside a lazy item block.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.ProgressItemContent(): Unit {
    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
}
