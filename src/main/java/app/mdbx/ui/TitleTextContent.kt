/*
 * Shows the dialog title as Compose Text, loading the string resource through the held Context on
 * every composition.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.R.string as AppStrings

internal class TitleTextContent(
    private val context: Context
) {

    @Composable
    fun renderTitleText() {
            val string1 = context.getString(AppStrings.dialogTitle)
            Text(string1)
    }
}
