package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QueryStats
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the Steam entries that are not tied to one screen. */
object IconSet {
    /** The game-data (stats and achievements) entry of a game's page. */
    val gameData: ImageVector get() = Icons.Default.QueryStats
}
