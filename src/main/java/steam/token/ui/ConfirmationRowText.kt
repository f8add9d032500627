/*
 * Draws the small label of a confirmation row with fixed padding and the theme's labelSmall style.
 * The text colour is picked from the confirmation's risk level at each composition.
 */
package steam.token.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import confirmation.risk.SteamConfirmationRisk as ConfirmationRisk
import confirmation.risk.Level

internal class ConfirmationRowText(
    private val risk: ConfirmationRisk,
    private val text: String
) : @Composable () -> Unit {

    @Composable
    private fun renderContent() {
        val m = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        val theme = MaterialTheme
        val typography = theme.typography.labelSmall
        // Text colour follows the risk level of the confirmation
        val onSurface = when (risk.getLevel()) {
            // The when lists LOW, MEDIUM and HIGH with no else branch, so a new Level value stops
            // this from compiling until it gets a colour.
            Level.LOW -> theme.colorScheme.onSecondaryContainer
            Level.MEDIUM -> theme.colorScheme.onTertiaryContainer
            // For example, a HIGH risk confirmation is drawn in the scheme's onErrorContainer
            // colour.
            Level.HIGH -> theme.colorScheme.onErrorContainer
        }
        Text(
            text = text,
            modifier = m,
            color = onSurface,
            style = typography
        )
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
}
