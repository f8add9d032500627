package selection.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One action of a selection action bar.
 */
data class SelectionActionBarAction(
    val icon: ImageVector,
    val contentDescription: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
