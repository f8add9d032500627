package glow.shader

import androidx.compose.ui.graphics.Color

/** A point or direction in the highlight's unit space (x, y across the shape, z towards the viewer). */
data class Vector3(val x: Float, val y: Float, val z: Float)

/**
 * A light that lights a [BloomStroke]. The dock names its vector `position`; BloomStroke and
 * ShaderUniforms name it `direction`.
 */
data class LightSource(
    val position: Vector3,
    val color: Color = Color.White,
    val intensity: Float = 1f,
) {
    constructor(direction: Vector3, intensity: Float) : this(direction, Color.White, intensity)

    val direction: Vector3 get() = position
}
