/*
 * Groups an icon, an Int label and container and content colors for one ownership style.
 */
package welnerex.purchase.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

private data class OwnershipVisuals(
    val icon: ImageVector,
    val label: Int,
    val container: Color,
    val content: Color
)
