/*
 * Fills one lazy-list item by handing all of its content to MdbxListItemContent.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope as f_2

internal object ItemLambda52 {
    @Composable
    internal fun f_2.content() {
        MdbxListItemContent()
    }
}
