/*
 * Creates the ShadowNode for the applyShadow modifier and passes a new shape or shadow lambda into
 * the existing node.
 */
package liquidglass.render

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw

/** Element that mounts a [ShadowNode] to draw an inner shadow clipped to [shape]. */
internal class ShadowNodeElement(
    private val shape: Shape,
    private val shadow: () -> LiquidGlassInnerShadow?,
) : ModifierNodeElement<ShadowNode>() {
    override fun create(): ShadowNode = ShadowNode(shape, shadow)

    override fun update(node: ShadowNode) {
        node.shape = shape
        node.shadow = shadow
        // Required because the node disables automatic invalidation. Without this call, new values
        // would not appear until something else redraws.
        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowNodeElement) return false
        // Lambdas compare by reference, so a different lambda instance counts as a change and
        // triggers update.
        return shape == other.shape && shadow == other.shadow
    }

    override fun hashCode(): Int = shape.hashCode() * 31 + shadow.hashCode()
}
