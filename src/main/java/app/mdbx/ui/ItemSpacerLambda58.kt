/*
 * A third copy of the full-width indeterminate progress bar item, so changing its look means
 * editing ItemSpacerLambda51 and ItemSpacerLambda57 too.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope as f_2

internal object ItemSpacerLambda58 {
    @Composable
    internal fun f_2.content() {
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}
