/*
 * Shows one button label as Compose Text inside a row, loading the string resource through the
 * held Context on every composition.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.R.string as AppStrings

internal class ButtonTextContent(
    private val context: Context
) {

    @Composable
    fun renderButtonText(p1: RowScope) {
            val string1 = context.getString(AppStrings.buttonLabel)
            Text(string1)
    }
}
