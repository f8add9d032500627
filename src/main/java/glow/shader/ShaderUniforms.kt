/*
 * Writes the uniforms shared by the stroke shaders: normalized light directions, colors and
 * intensities, optional 2D axes, and per-corner radii resolved for layout direction and clamped to
 * a pill.
 */
package glow.shader

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import shaderbuilder.RuntimeShaderBuilder
import kotlin.math.sqrt

/**
 * The suffix picks the uniform set, for example lightDir1 and lightDir2.
 */
fun setLightUniforms(
    shader: RuntimeShaderBuilder,
    suffix: String,
    light: LightSource,
    updateAxis: Boolean,
) {
    // The direction is shifted by (0.5, 0.7, 0) and then normalized. Example: (0.5, 0.5, -0.5)
    // becomes (0, -0.2, -0.5), with length about 0.539, giving (0, -0.371, -0.928).
    val lightX = light.direction.x - 0.5f
    val lightY = light.direction.y - 0.7f
    val lightZ = light.direction.z
    val length =
        sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ)
            .coerceAtLeast(1e-6f)

    val directionX = lightX / length
    val directionY = lightY / length
    shader.setFloat3Uniform("lightDir$suffix", directionX, directionY, lightZ / length)
    shader.setColorUniform("lightColor$suffix", light.color.copy(alpha = 1f))
    // The color's alpha scales the intensity, while the color itself is sent at full opacity.
    shader.setFloatUniform(
        "lightIntensity$suffix",
        light.color.alpha * light.intensity,
    )

    if (updateAxis) {
        // The axis is the XY part of the normalized direction, normalized again. In the example
        // above, (0, -0.371) becomes (0, -1).
        val radialLength =
            sqrt(directionX * directionX + directionY * directionY)
        if (radialLength > 0.001f) {
            shader.setFloat2Uniform(
                "axis$suffix",
                directionX / radialLength,
                directionY / radialLength,
            )
        } else {
            // When the direction is nearly along Z, suffix "1" falls back to pointing up (-1) and
            // any other suffix to pointing down (+1).
            shader.setFloat2Uniform("axis$suffix", 0f, if (suffix == "1") -1f else 1f)
        }
    }
}

fun DrawScope.setCornerRadiiUniforms(
    shader: RuntimeShaderBuilder,
    shape: Shape,
) {
    val size = this.size
    val pillRadius = size.minDimension / 2f

    // Any shape that is not corner-based is drawn as a pill, with every radius set to half the
    // shorter side.
    if (shape !is CornerBasedShape) {
        shader.setFloat4Uniform(
            "cornerRadii",
            pillRadius,
            pillRadius,
            pillRadius,
            pillRadius,
        )
        return
    }

    // In right-to-left layouts, start and end swap, so physical left and right still line up.
    val isLtr = layoutDirection == LayoutDirection.Ltr

    val topLeft =
        (if (isLtr) shape.topStart else shape.topEnd)
            .toPx(size, this)
    val topRight =
        (if (isLtr) shape.topEnd else shape.topStart)
            .toPx(size, this)
    val bottomLeft =
        (if (isLtr) shape.bottomStart else shape.bottomEnd)
            .toPx(size, this)
    val bottomRight =
        (if (isLtr) shape.bottomEnd else shape.bottomStart)
            .toPx(size, this)

    // The radii are sent in the order top-left, top-right, bottom-right, bottom-left, each capped
    // at half the shorter side.
    shader.setFloat4Uniform(
        "cornerRadii",
        topLeft.coerceAtMost(pillRadius),
        topRight.coerceAtMost(pillRadius),
        bottomRight.coerceAtMost(pillRadius),
        bottomLeft.coerceAtMost(pillRadius),
    )
}
