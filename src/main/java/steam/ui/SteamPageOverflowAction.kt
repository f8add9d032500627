package steam.ui

import source.IconImage

/**
 * One overflow menu entry. Only disabled entries need to set enabled.
 */
data class SteamPageOverflowAction(
    val label: String,
    val icon: IconImage,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
