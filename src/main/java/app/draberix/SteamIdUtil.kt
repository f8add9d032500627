/*
 * Matches only whole 17-digit strings that begin with 7656119.
 */
package app.draberix

object SteamIdUtil {
    private val STEAM_ID_PATTERN = Regex("7656119\\d{10}")

    fun isSteamId(value: String): Boolean = STEAM_ID_PATTERN.matches(value)
}
