/*
 * Groups a stroke width, an opacity and a ShaderStyle for drawHighlight. Each preset wraps the
 * matching BloomStroke preset with the default 0.8dp width and an alpha of 1.
 */
package glow.shader

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A width or alpha of zero or less makes drawHighlight return without drawing.
 */
data class Highlight(
    val width: Dp = 0.8.dp,
    val alpha: Float = 1f,
    val style: ShaderStyle = ShaderStyle.defaultStyle(),
) {
    companion object {
        val strong =
            Highlight(
                style = BloomStroke.strong,
            )

        val medium =
            Highlight(
                style = BloomStroke.medium,
            )

        val warm =
            Highlight(
                style = BloomStroke.warm,
            )

        val subtle =
            Highlight(
                style = BloomStroke.subtle,
            )

        val crisp =
            Highlight(
                style = BloomStroke.crisp,
            )

        val haze =
            Highlight(
                style = BloomStroke.haze,
            )

        /**
         * This is the same instance as medium, not a copy.
         */
        val standard = medium
    }
}
