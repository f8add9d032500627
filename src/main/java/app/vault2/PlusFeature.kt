/*
 * Describes one Plus feature by id, icon, title and description string resources, and
 * availability.
 */
package app.vault2

import androidx.compose.ui.graphics.vector.ImageVector as IconImage

data class PlusFeature(
    val id: String,
    val icon: IconImage,
    val titleRes: Int,
    val descriptionRes: Int,
    val isAvailable: Boolean
)
