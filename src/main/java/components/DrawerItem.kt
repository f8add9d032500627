package components

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry of a navigation drawer: the label and icon it shows, whether it can be tapped, and what
 * a tap does.
 */
data class DrawerItem(
    val label: String,
    val icon: ImageVector,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
