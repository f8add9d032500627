/*
 * Supplies the fixed confirm label for a button row, looked up from string resources on each
 * composition.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.R.string as AppStrings

internal class StaticLabelButtonContent(
    private val context: Context
) {
    @Composable
    fun drawContent(scope: RowScope) {
        Text(text = context.getString(AppStrings.confirm))
    }
}
