/*
 * Renders the row for the item at a given index of a lazy location list. The item is read from the
 * held list, and the supplied lambdas decide whether it is enabled or selected, which icon it
 * shows and whether a subtitle appears. The two flags drive the colours, font weight, trailing
 * icon and whether a tap reaches onSelect through an ItemInvokeAction; every row ends with an
 * inset divider.
 */
package app.mdbx.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.backup.ItemSnapshot

/** Row content for one item of the location list. */
class LazyItemContent(
    private val items: List<ItemSnapshot>,
    private val isEnabled: (ItemSnapshot) -> Boolean,
    private val isSelected: (ItemSnapshot) -> Boolean,
    private val onSelect: (ItemSnapshot) -> Unit,
    private val iconFor: (ItemSnapshot) -> ImageVector,
    private val subtitleFor: @Composable (ItemSnapshot) -> String?,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // An index outside items throws, so the lazy list's item count must not exceed items.size.
        val item = items[index]
        val enabled = isEnabled(item)
        val selected = isSelected(item)
        // remember keyed on onSelect and item keeps one ItemInvokeAction across recompositions and
        // makes a new one only when either key changes; when enabled is false the row still draws
        // but ignores taps.
        val clickableModifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                onClick = remember(onSelect, item) { ItemInvokeAction(onSelect, item) },
            )
        Row(
            modifier = clickableModifier
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = iconFor(item),
                contentDescription = null,
                tint = when {
                    // Selection is checked first, so a selected but disabled item still gets the
                    // primary colour.
                    selected -> MaterialTheme.colorScheme.primary
                    enabled -> MaterialTheme.colorScheme.onSurfaceVariant
                    else -> MaterialTheme.colorScheme.outlineVariant
                },
            )
            Spacer(Modifier.width(12.dp))
            // The weight gives the text all the width left beside the icons, so long text is cut
            // with an ellipsis on one line rather than pushing the trailing icon out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.name(),
                    color = when {
                        selected -> MaterialTheme.colorScheme.primary
                        enabled -> MaterialTheme.colorScheme.onSurface
                        else -> MaterialTheme.colorScheme.outline
                    },
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A null subtitle leaves a single-line row.
                subtitleFor(item)?.let { subtitle ->
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Icon(
                imageVector = if (selected) Icons.Default.Check else Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The 50.dp inset is the 14.dp start padding plus the 24.dp default icon size plus the
        // 12.dp spacer, so the divider starts under the text rather than under the icon.
        HorizontalDivider(
            modifier = Modifier.padding(start = 50.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}
