/*
 * Draws a menu icon with a null content description, so it is treated as decorative for
 * accessibility.
 */
package steam.token.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.Icons

/**
 * Keyed singleton lambda for `SteamScreen.kt:4782`.
 * Icon(MenuIconPainter.from(IconSet.load()), contentDescription = null)
 */
internal class SteamScreenIconLambda68 {
    /**
     * Stateless, so one instance is reused.
     */
    companion object {
        val Instance: SteamScreenIconLambda68 = SteamScreenIconLambda68()
    }

    @Composable
    fun render() {
        Icon(Icons.Default.Menu, null)
    }
}
