/*
 * Supplies a ShaderStyle that paints a lit stroke along a shape's edge with a runtime shader.
 * drawShader checks for runtime shader support, takes a builder from the shared cache keyed by the
 * peak mode, fills in every uniform the shader reads and builds it. Corner radii and both lights
 * are written through the helpers in ShaderUniforms. The companion presets differ only in color
 * alpha, inner blur radius and the two lights, and all of them use the single-peak shader.
 */
package glow.shader

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import runtimeshader.RuntimeShaderCache
import runtimeshader.RuntimeShaderSupport
import app.graphics.blur.BloomShaders
import kotlin.math.floor

/**
 * Immutable stroke settings. Equality is by value, so two instances with the same settings compare
 * equal; for example the medium preset equals BloomStroke() with all defaults.
 */
data class BloomStroke(
    val color: Color = Color.White.copy(alpha = 0.05f),
    override val blendMode: BlendMode = BlendMode.Plus,
    val innerBlurRadius: Dp = 2.8.dp,
    val primaryLight: LightSource =
        LightSource(direction = Vector3(0.5f, 0.5f, -0.5f), intensity = 0.4f),
    val secondaryLight: LightSource =
        LightSource(direction = Vector3(0.5f, 0.8f, -0.5f), intensity = 0.25f),
    val dualPeak: Boolean = false,
) : ShaderStyle {
    /** The dock's form: [width] is the inner blur radius, [bloom] picks the dual-peak shader. */
    constructor(
        color: Color,
        width: Dp,
        primaryLight: LightSource,
        secondaryLight: LightSource,
        bloom: Boolean,
    ) : this(color, BlendMode.Plus, width, primaryLight, secondaryLight, bloom)


    /**
     * Returns null when runtime shaders are unavailable, and drawHighlight then draws nothing.
     * Otherwise every uniform is rewritten on each call, because the builder comes from a shared
     * cache and may still hold values from a previous draw.
     */
    override fun DrawScope.drawShader(
        shape: Shape,
        strokeWidth: Float,
        alpha: Float,
        runtimeShaderCache: RuntimeShaderCache,
    ): android.graphics.Shader? {
        if (!RuntimeShaderSupport.isSupported()) return null

        val size = this.size
        val width = size.width
        val height = size.height

        // The name and the source are chosen by the same flag, so each name is always paired with
        // one shader source.
        val shaderName = if (dualPeak) "BloomStrokeDual" else "BloomStrokeSingle"
        val shaderSource =
            if (dualPeak) BloomShaders.dualPeakSource() else BloomShaders.singlePeakSource()
        val builder = runtimeShaderCache.getOrCreate(shaderName, shaderSource)

        // Half-size of the draw area, plus its floored copy for the shader. Example: a width of
        // 201px gives halfView.x = 100.5 and halfViewFloor.x = 100.
        val halfWidth = width * 0.5f
        val halfHeight = height * 0.5f
        builder.setFloat2Uniform("halfView", halfWidth, halfHeight)
        builder.setFloat2Uniform("halfViewFloor", floor(halfWidth), floor(halfHeight))

        setCornerRadiiUniforms(builder, shape)

        builder.setFloatUniform("strokeWidth", strokeWidth)

        // The blur radius is converted with the current density, and its square is set as well.
        // Example: 2.8dp at density 2 gives 5.6px and a square of 31.36.
        val blurPx = innerBlurRadius.toPx()
        builder.setFloatUniform("innerBlurRadius", blurPx)
        builder.setFloatUniform("innerBlurRadiusSq", blurPx * blurPx)

        builder.setFloatUniform("highlightAlpha", alpha)

        // The color is split in two. Its RGB goes in at full opacity, and its own alpha is sent as
        // a separate multiplier; the default 0.05 alpha becomes strokeAlphaMul = 0.05.
        builder.setColorUniform("strokeColor", color.copy(alpha = 1f))
        builder.setFloatUniform("strokeAlphaMul", color.alpha)

        // The axis uniforms are written only for the single-peak shader; in dual-peak mode they
        // are left at whatever the cached builder holds.
        setLightUniforms(builder, "1", primaryLight, !dualPeak)
        setLightUniforms(builder, "2", secondaryLight, !dualPeak)

        return RuntimeShaderSupport.buildShader(builder)
    }

    /**
     * Presets. The color alpha stays between 0.05 and 0.08, the blur between 1.7 and 3.5dp, and
     * the light intensities between 0.2 and 0.6.
     */
    companion object {
        val subtle =
            BloomStroke(
                color = Color.White.copy(alpha = 0.05f),
                innerBlurRadius = 1.7.dp,
                primaryLight =
                    LightSource(direction = Vector3(0.5f, 0.5f, -0.5f), intensity = 0.4f),
                secondaryLight =
                    LightSource(direction = Vector3(0.5f, 0.6f, -0.5f), intensity = 0.25f),
            )

        val strong =
            BloomStroke(
                color = Color.White.copy(alpha = 0.05f),
                innerBlurRadius = 3.5.dp,
                primaryLight =
                    LightSource(direction = Vector3(0.5f, 0.5f, -0.5f), intensity = 0.3f),
                secondaryLight =
                    LightSource(direction = Vector3(0.5f, 0.6f, -0.5f), intensity = 0.2f),
            )

        val medium =
            BloomStroke(
                color = Color.White.copy(alpha = 0.05f),
                innerBlurRadius = 2.8.dp,
                primaryLight =
                    LightSource(direction = Vector3(0.5f, 0.5f, -0.5f), intensity = 0.4f),
                secondaryLight =
                    LightSource(direction = Vector3(0.5f, 0.8f, -0.5f), intensity = 0.25f),
            )

        val warm =
            BloomStroke(
                color = Color.White.copy(alpha = 0.05f),
                innerBlurRadius = 2.6.dp,
                primaryLight =
                    LightSource(direction = Vector3(0.5f, 0.5f, -0.5f), intensity = 0.6f),
                secondaryLight =
                    LightSource(direction = Vector3(0.5f, 0.95f, -0.5f), intensity = 0.35f),
            )

        val crisp =
            BloomStroke(
                color = Color.White.copy(alpha = 0.06f),
                innerBlurRadius = 2.0.dp,
                primaryLight =
                    LightSource(direction = Vector3(0.5f, 0.5f, -0.5f), intensity = 0.5f),
                secondaryLight =
                    LightSource(direction = Vector3(0.5f, 0.8f, -0.5f), intensity = 0.25f),
            )

        val haze =
            BloomStroke(
                color = Color.White.copy(alpha = 0.08f),
                innerBlurRadius = 2.3.dp,
                primaryLight =
                    LightSource(direction = Vector3(0.5f, 0.5f, -0.5f), intensity = 0.6f),
                secondaryLight =
                    LightSource(direction = Vector3(0.5f, 0.95f, -0.36f), intensity = 0.25f),
            )
    }
}
