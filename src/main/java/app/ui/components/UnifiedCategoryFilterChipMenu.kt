/*
 * Gives a category filter dropdown shared styling: a Material3 DropdownMenu with fixed rounded
 * shape, elevation and color, and a modifier that sizes the menu from the screen width and draws
 * its outline. The dropdown builds its modifier through unifiedCategoryFilterChipMenuModifier,
 * which calls the width helper.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * This is the default offset, passed unchanged to DropdownMenu; callers can override it per call.
 */
val menuOffset = DpOffset(x = 48.dp, y = 6.dp)

private val menuMinWidth = 280.dp

private val menuMaxWidth = 336.dp

private val menuScreenMargin = 72.dp

/**
 * The same shape is used by DropdownMenu and by the shadow, clip and border, so the edge and
 * outline share 20dp corners.
 */
val menuShape = RoundedCornerShape(20.dp)

private val menuBackgroundColor = Color(0xFF22C55E)

@Composable
fun UnifiedCategoryFilterChipMenuDropdown(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    offset: DpOffset = menuOffset,
    content: @Composable () -> Unit
) {
    // Overrides the extra-small and small theme shapes inside the menu
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(
            extraSmall = RoundedCornerShape(20.dp),
            small = RoundedCornerShape(20.dp)
        )
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            offset = offset,
            shape = menuShape,
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            shadowElevation = 10.dp,
            tonalElevation = 0.dp,
            modifier = unifiedCategoryFilterChipMenuModifier()
        ) {
            content()
        }
    }
}

@Composable
fun rememberUnifiedCategoryFilterChipMenuWidth(): Dp {
    val configuration = LocalConfiguration.current
    // For example, 320dp gives 248, which is raised to 280; 360dp gives 288, which is kept; 480dp
    // gives 408, which is capped at 336.
    val screenWidth = configuration.screenWidthDp.dp
    // Screen width minus the margin, kept within the menu's width range
    return minOf(menuMaxWidth, maxOf(menuMinWidth, screenWidth - menuScreenMargin))
}

@Composable
private fun unifiedCategoryFilterChipMenuLayoutModifier(): Modifier {
    // Equal min and max fix the width exactly, while the 460dp height cap still lets shorter menus
    // shrink.
    val menuWidth = rememberUnifiedCategoryFilterChipMenuWidth()
    return Modifier
        .widthIn(min = menuWidth, max = menuWidth)
        .heightIn(max = 460.dp)
}

@Composable
fun unifiedCategoryFilterChipMenuModifier(): Modifier {
    // The background comes after the clip so it stays inside the rounded shape, and the faint
    // border is drawn last, on top.
    return unifiedCategoryFilterChipMenuLayoutModifier()
        .shadow(10.dp, menuShape)
        .clip(menuShape)
        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
        .border(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.28f), menuShape)
}
