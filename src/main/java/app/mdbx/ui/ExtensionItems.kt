package app.mdbx.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.R
import model.ExtensionSegmentMode

/** Rows of the extensions screen: icon, title and subtitle, then the row's own control. */
@Composable
private fun ExtensionRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: (() -> Unit)?,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        trailing()
    }
}

@Composable
fun showExtensionSwitchItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    ExtensionRow(icon, title, subtitle, { onCheckedChange(!checked) }) {
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun showExtensionClickableItem(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    ExtensionRow(icon, title, subtitle, onClick)
}

/** A row showing the current choice on its end; tapping it opens the choices. */
@Composable
fun showExtensionChoiceItem(icon: ImageVector, title: String, subtitle: String, selectedLabel: String, onClick: () -> Unit) {
    ExtensionRow(icon, title, subtitle, onClick) {
        Text(selectedLabel, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
    }
}

@Composable
fun showExtensionSegmentedItem(
    icon: ImageVector,
    title: String,
    subtitle: String,
    mode: ExtensionSegmentMode,
    onChange: (ExtensionSegmentMode) -> Unit,
) {
    Column {
        ExtensionRow(icon, title, subtitle, null)
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier.fillMaxWidth().padding(start = 56.dp, end = 16.dp, bottom = 12.dp),
        ) {
            ExtensionSegmentMode.entries.forEachIndexed { index, option ->
                SegmentedButton(
                    selected = mode == option,
                    onClick = { onChange(option) },
                    shape = SegmentedButtonDefaults.itemShape(index = index, count = ExtensionSegmentMode.entries.size),
                ) {
                    SegmentedItemLabel(option)
                }
            }
        }
    }
}

/** "N items" for a choice row. */
@Composable
fun countLabel(count: Int): String = pluralStringResource(R.plurals.extension_item_count, count, count)
