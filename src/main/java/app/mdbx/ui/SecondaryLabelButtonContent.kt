/*
 * Supplies the cancel label for a button row, read from the context's string resources each time
 * it composes.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.R.string as AppStrings

internal class SecondaryLabelButtonContent(
    private val context: Context
) {
    @Composable
    fun drawContent(scope: RowScope) {
        Text(
            text = context.getString(AppStrings.cancel)
        )
    }
}
