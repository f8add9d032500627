package liquidglass.render

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Parameters for the inner shadow drawn on top of a liquid glass surface — a faint inset rim that
 * gives the glass body a subtle bottom-heavy edge.
 *
 * @property radius blur radius of the shadow.
 * @property offset shadow offset relative to the shape (defaults to a downward offset by [radius]).
 * @property color shadow color (typically a translucent dark).
 * @property alpha overall alpha.
 * @property blendMode blend mode used when compositing the shadow layer.
 */
data class LiquidGlassInnerShadow(
    val radius: Dp = 24.dp,
    val offset: DpOffset = DpOffset(x = 0.dp, y = radius),
    val color: Color = Color.Black.copy(alpha = 0.15f),
    val alpha: Float = 1f,
    val blendMode: BlendMode = DrawScope.DefaultBlendMode,
)
