package steam.token.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import steam.token.ui.icons.TextStyle2
import steam.token.ui.iconset.IconSet
import steam.token.ui.layout.ButtonScope
import steam.token.ui.resources.StringResources
import steam.token.ui.strings.AppStrings
import steam.token.ui.theme.MaterialTextButtons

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
     * Stateless, so a single instance is shared.
     */
    companion object {
        val Instance: SteamScreenButtonLambda66 = SteamScreenButtonLambda66()
    }

    @Composable
    fun ButtonScope.render() {
        // A null description marks the icon decorative; the text label below carries the meaning
        // for screen readers.
        Icon(TextStyle2.from(IconSet.Instance.load()), null)
        // Fixed 8 dp gap between icon and label; the three children are emitted in exactly this
        // order.
        Spacer(Modifier.width(Dp(8f)))
        MaterialTextButtons.text(StringResources.resolve(AppStrings.iconButtonLabel))
    }
}
