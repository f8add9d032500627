/*
 * Pairs an icon with a colour as a value whose equality, hash and text form are all built from
 * those two fields.
 */
package steam.editor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal class ProbePresentation(
    val icon: ImageVector,
    val color: Color
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProbePresentation) return false
        if (icon != other.icon) return false
        if (color != other.color) return false
        return true
    }

    /**
     * Equal objects always share a hash because equals compares the same two fields; the Int
     * arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int = icon.hashCode() * 31 + color.hashCode()

    override fun toString(): String {
        val s = color.toString()
        return "ProbePresentation(icon=$icon, color=$s)"
    }
}
