package steam.ui

import androidx.compose.ui.graphics.vector.ImageVector as IconImage

/**
 * One overflow menu entry. Only disabled entries need to set enabled.
 */
data class SteamPageOverflowAction(
    val label: String,
    val icon: IconImage,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)

/** The name the pages use for an overflow menu entry. */
typealias PageOverflowAction = SteamPageOverflowAction
