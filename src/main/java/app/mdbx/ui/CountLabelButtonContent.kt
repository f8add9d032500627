/*
 * Supplies a button's label text and reads a shared mutable count, so the label recomposes
 * whenever that count changes.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.R.string as AppStrings

internal class CountLabelButtonContent(
    private val context: Context,
    private val count: MutableState<Int>
) {
    @Composable
    fun drawContent(scope: RowScope) {
        Text(
            text = if (count.value > 0) {
                // A positive count fills the format argument, so 3 gives the with-count string
                // holding 3; a count of zero or below falls back to the plain label.
                context.getString(AppStrings.labelWithCount, count.value)
            } else {
                context.getString(AppStrings.labelWithoutCount)
            }
        )
    }
}
