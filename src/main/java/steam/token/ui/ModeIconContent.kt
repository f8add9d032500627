/*
 * Shows the string resource whose id is stored in mode, limited to one line.
 */
package steam.token.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class ModeIconContent(
    private val mode: Int,
) {
    @Composable
    fun renderModeIcon() {
        Text(text = stringResource(mode), maxLines = 1)
    }
}
