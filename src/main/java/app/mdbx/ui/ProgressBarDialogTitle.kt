/*
 * Shows the display name of one ProgressBarStyle as text, taking the string from
 * progressBarStyleName with the held Context.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.vault2.ProgressBarStyle

internal class ProgressBarDialogTitle(
    private val style: ProgressBarStyle,
    private val context: Context,
) {
    @Composable
    fun Content() {
        Text(text = progressBarStyleName(style, context))
    }
}
