/*
 * Fills a button's row content with an external-link icon, an 8 dp gap and a localized label,
 * drawn left to right in that order.
 */
package steam.token.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material3.Text

/**
 * Keyed singleton lambda for `SteamScreen.kt:4750`.
 * Button{
 *     Icon(TextStyle2.from(IconSet.load()), contentDescription = null)
 *     Spacer(width = 8.dp)
 *     Text(StringResources.resolve(AppStrings.iconButtonLabel))
 * }
 */
internal class SteamScreenButtonLambda66 {
    /**
     * Stateless, so a single instance is enough for all uses.
     */
    companion object {
        val Instance: SteamScreenButtonLambda66 = SteamScreenButtonLambda66()
    }

    /**
     * The RowScope receiver ties this to row-shaped slots such as a button's content.
     */
    @Composable
    fun RowScope.render() {
        // A null description marks the icon as decorative, because the text label beside it
        // already names the action for accessibility services.
        Icon(Icons.Default.OpenInNew, null)
        // Dp(8f) equals 8.dp, and inside a row the spacer only adds horizontal space between icon
        // and label.
        Spacer(Modifier.width(Dp(8f)))
        Text(stringResource(AppStrings.iconButtonLabel))
    }
}
