package app.ui.gestures

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A card with a check box in front of its [content]: tapping the card runs [onClick], the check box
 * reports the new state to [onChange]. A checked card is tinted. [allowMultipleExpanded] is kept for
 * callers that let several cards be opened at once; a card here is always open.
 */
@Composable
fun SelectableCard(
    onClick: () -> Unit,
    onChange: (Boolean) -> Unit,
    checked: Boolean,
    modifier: Modifier = Modifier,
    allowMultipleExpanded: Boolean = true,
    content: @Composable () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = if (checked) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainerLow,
        ),
    ) {
        Row(Modifier.fillMaxWidth().padding(end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = onChange)
            Box(Modifier.weight(1f).padding(vertical = 12.dp)) { content() }
        }
    }
}
