/*
 * Shows the on or off toggle text as a button label. confirmation.isVisible() is read on every
 * composition, so the label matches the state at the last recomposition. The RowScope argument is
 * unused.
 */
package steam.token.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

internal class TextButtonLabel(
    private val confirmation: ConfirmationsState
) : @Composable (RowScope) -> Unit {

    @Composable
    private fun renderLabel(textButton: RowScope) {
        Text(
            text = stringResource(if (confirmation.isVisible()) R.string.toggle_label_on else R.string.toggle_label_off)
        )
    }

    @Composable
    override fun invoke(p1: RowScope) {
        renderLabel(p1)
    }
}
