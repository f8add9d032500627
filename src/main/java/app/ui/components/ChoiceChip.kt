package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One choice of a group: a filter chip with [icon] in front of [label], or a check mark instead of
 * the icon while [selected] when [showCheckWhenSelected].
 */
@Composable
fun ChoiceChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    selectedIcon: ImageVector? = null,
    contentDescription: String? = null,
    showCheckWhenSelected: Boolean = false,
) {
    val shown = when {
        selected && showCheckWhenSelected -> Icons.Default.Check
        selected && selectedIcon != null -> selectedIcon
        else -> icon
    }
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        modifier = modifier,
        enabled = enabled,
        leadingIcon = shown?.let { vector -> { Icon(vector, contentDescription, Modifier.size(FilterChipDefaults.IconSize)) } },
    )
}
