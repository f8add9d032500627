/*
 * Supplies a button's text label, read from the language dialog action string resource through the
 * held Context on each composition.
 */
package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.R

internal class LanguageDialogButtonLabel(private val context: Context) {
    @Composable
    fun Content(buttonScope: RowScope) {
        Text(
            text = context.getString(R.string.language_dialog_action),
        )
    }
}
