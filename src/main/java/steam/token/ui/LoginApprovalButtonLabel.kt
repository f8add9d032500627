/*
 * Shows the on or off toggle text as a button label, chosen from the approved flag fixed at
 * construction. The RowScope argument plays no part in the layout.
 */
package steam.token.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

internal class LoginApprovalButtonLabel(
    private val approved: Boolean
) : @Composable (RowScope) -> Unit {

    @Composable
    private fun renderLabel(textButton: RowScope) {
        Text(
            text = stringResource(if (approved) R.string.toggle_label_on else R.string.toggle_label_off)
        )
    }

    @Composable
    override fun invoke(p1: RowScope) {
        renderLabel(p1)
    }
}
