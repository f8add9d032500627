/*
 * Acts as a reusable GraphicsLayerScope that collects the layer properties a block sets, then
 * undoes the layer's scale and z-rotation on a draw transform. recordLayer fills size and density,
 * runs the block and applies the inverse transform, in that order. reset restores every property
 * to its default so the same instance can record again. The inverse matrix is created on the first
 * rotated call and kept for later calls.
 */
package app.graphics.blur

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.DefaultCameraDistance
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.Density
import kotlin.math.cos
import kotlin.math.sin

class RenderLayer : GraphicsLayerScope {
    override var scaleX: Float = 1f
    override var scaleY: Float = 1f
    override var alpha: Float = 1f
    override var translationX: Float = 0f
    override var translationY: Float = 0f
    override var shadowElevation: Float = 0f
    override var rotationZ: Float = 0f
    override var cameraDistance: Float = DefaultCameraDistance
    override var rotationX: Float = 0f
    override var rotationY: Float = 0f
    override var clip: Boolean = false
    override var renderEffect: RenderEffect? = null
    override var colorFilter: ColorFilter? = null

    override var compositingStrategy: CompositingStrategy = CompositingStrategy.Auto
    override var density: Float = 1f
    override var fontScale: Float = 1f
    /**
     * Only entries 0, 1, 4 and 5 are written, so every other entry keeps the identity value of a
     * new Matrix.
     */
    private var inverseMatrix: Matrix? = null

    override var size: Size = Size.Unspecified
    override var transformOrigin: TransformOrigin = TransformOrigin.Center
    override var shape: Shape = RectangleShape
    override var ambientShadowColor: Color = DefaultShadowColor
    override var blendMode: BlendMode = BlendMode.SrcOver
    override var spotShadowColor: Color = DefaultShadowColor

    fun recordLayer(drawScope: DrawTransform, density: Density, size: Size, layerBlock: Function1<RenderLayer, Unit>) {
        // Size.Unspecified means the draw scope's own size is used.
        this.size = if (size == Size.Unspecified) drawScope.size else size
        this.density = density.density
        fontScale = density.fontScale
        // The block runs after size and density are set, so it can read them, and before the
        // inverse, which uses the rotation and scale it sets.
        layerBlock(this)
        drawInverseTransform(drawScope, rotationZ, scaleX, scaleY)
    }

    /**
     * inverseMatrix is kept across resets so it can be reused.
     */
    fun reset() {
        size = Size.Unspecified
        density = 1f
        fontScale = 1f
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
        translationX = 0f
        translationY = 0f
        shadowElevation = 0f
        ambientShadowColor = DefaultShadowColor
        spotShadowColor = DefaultShadowColor
        rotationX = 0f
        rotationY = 0f
        rotationZ = 0f
        cameraDistance = DefaultCameraDistance
        transformOrigin = TransformOrigin.Center
        shape = RectangleShape
        clip = false
        renderEffect = null
        blendMode = BlendMode.SrcOver
        colorFilter = null
        compositingStrategy = CompositingStrategy.Auto
    }

    // Undoes the layer's scale, or its rotation together with its scale, on the draw scope.
    private fun drawInverseTransform(drawScope: DrawTransform, rotationZ: Float, scaleX: Float, scaleY: Float) {
        if (rotationZ == 0f) {
            // With a zero scale there is no inverse, so nothing is applied; scaleX 2 is undone by
            // scaling 0.5 about the origin.
            if (scaleX != 0f && scaleY != 0f) {
                drawScope.scale(1f / scaleX, 1f / scaleY, Offset.Zero)
            }
            return
        }
        val targetMatrix = inverseMatrix ?: Matrix().also { inverseMatrix = it }
        if (targetMatrix.values.size < 16) return
        // Converts degrees to radians (π/180).
        val angle = rotationZ * 0.017453292519943295
        val sine = sin(angle).toFloat()
        val cosine = cos(angle).toFloat()
        // The forward 2x2 rotation-and-scale matrix, which is inverted below as [d, -b; -c, a] /
        // det.
        val m00 = cosine * scaleX
        val m01 = sine * scaleY
        val m10 = -sine * scaleX
        val m11 = cosine * scaleY
        val determinant = m00 * m11 - m01 * m10
        // A singular matrix has no inverse, so the draw scope is left unchanged.
        if (determinant == 0f) return
        val invDeterminant = 1f / determinant
        // At 90° and unit scale, m00 = 0, m01 = 1, m10 = -1 and m11 = 0, so det is 1 and entries
        // 0, 1, 4, 5 become 0, -1, 1, 0.
        targetMatrix.values[0] = m11 * invDeterminant
        targetMatrix.values[1] = -m01 * invDeterminant
        targetMatrix.values[4] = -m10 * invDeterminant
        targetMatrix.values[5] = m00 * invDeterminant
        drawScope.transform(targetMatrix)
    }
}
