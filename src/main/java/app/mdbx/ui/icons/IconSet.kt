package app.mdbx.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** Icons of the colour preview. */
object IconSet {
    fun swatch(): ImageVector = Icons.Default.Palette
}

/** A painter for a vector icon, for slots that take a Painter. */
@Composable
fun IconImage(image: ImageVector): Painter = rememberVectorPainter(image)
