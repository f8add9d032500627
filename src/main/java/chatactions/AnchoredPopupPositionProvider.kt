/*
 * Positions a popup next to its anchor: it lines up with the anchor's outer edge so it extends
 * toward the window center, opens below the anchor with an offset gap, flips above when the bottom
 * margin would be crossed, and then clamps both axes inside the window margins.
 */
package chatactions

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AnchoredPopupPositionProvider(
    private val margin: Int = 16,
    private val offset: Int = 12,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorCenterX = anchorBounds.center.x
        val windowWidth = windowSize.width
        val popupWidth = popupContentSize.width

        val idealX = if (anchorCenterX > windowWidth / 2) {
            // 锚点在右半屏，弹窗向左展开
            anchorBounds.right - popupWidth
        } else {
            // 锚点在左半屏，弹窗向右展开
            anchorBounds.left
        }

        // 保持在窗口边距以内
        val constrainedX = idealX.coerceIn(margin, (windowWidth - popupWidth - margin).coerceAtLeast(margin))

        val idealY = anchorBounds.bottom + offset

        val popupHeight = popupContentSize.height
        val windowHeight = windowSize.height
        val finalY = if (idealY + popupHeight > windowHeight - margin) {
            // 底部空间不足，向上翻转（popup 底边贴锚点顶边）
            // 注意：向下展开时 popup 顶边与锚点底边之间有 offset 间隙，
            // 所以翻转后也要从锚点顶边向上扣 offset 才能对称
            anchorBounds.top - offset - popupHeight
        } else {
            idealY
        }

        // If the popup is taller than the window minus both margins, the upper bound is raised to
        // margin so coerceIn always gets a valid range and the popup pins to the top margin; e.g.
        // window height 800, popup 790 and margin 16 give the range 16..16.
        val constrainedY = finalY.coerceIn(margin, (windowHeight - popupHeight - margin).coerceAtLeast(margin))

        return IntOffset(
            x = constrainedX,
            y = constrainedY
        )
    }
}
