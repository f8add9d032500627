/*
 * Draws a close icon with no content description, so accessibility services treat it as
 * decorative.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

/**
 * Keyed singleton lambda for `SteamScreen.kt:2456`.
 * Icon(CloseIconPainter.from(…), contentDescription = null)
 */
internal class SteamScreenIconLambda22 {
    /**
     * Stateless, so a single shared instance is enough.
     */
    companion object {
        val Instance: SteamScreenIconLambda22 = SteamScreenIconLambda22()
    }

    @Composable
    fun render() {
        Icon(Icons.Default.Close, null)
    }
}
