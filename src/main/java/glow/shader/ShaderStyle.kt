package glow.shader

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import runtimeshader.RuntimeShaderCache

/** How a [Highlight] is painted: a shader over the whole bounds, blended with [blendMode]. */
interface ShaderStyle {
    val blendMode: BlendMode

    /** The shader for a stroke of [strokeWidth] px along [shape], or null when none can be made. */
    fun DrawScope.drawShader(
        shape: Shape,
        strokeWidth: Float,
        alpha: Float,
        runtimeShaderCache: RuntimeShaderCache,
    ): android.graphics.Shader?

    companion object {
        /** A [BloomStroke] with its constructor defaults. */
        fun defaultStyle(): ShaderStyle = BloomStroke()
    }
}
