/*
 * Lays out one failure reason as a horizontal row. The text from formatPrice(item), in the error
 * color, fills the spare width, and a tonal button at the end calls onSelect, with its content
 * from RalleDexButtonContent.regionAction.
 */
package steam.library.ui

import androidx.compose.material3.FilledTonalButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.library.RalleDexFailureReason

/**
 * Row in the regional price sheet with the failure text and an action button,
 * disabled while [isSelected] is set.
 */
@Composable
private fun LazyItemScope.RegionalPriceFailureItem(
    item: RalleDexFailureReason,
    isSelected: Boolean,
    onSelect: () -> Unit,
) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 8.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text only the width left after the button, so long failure text
            // wraps instead of pushing the button out.
            Text(
                text = formatPrice(item),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )

            // The 48 dp minimum keeps the button at least that tall even when its content is
            // shorter.
            FilledTonalButton(
                onClick = onSelect,
                modifier = Modifier
                    .heightIn(min = 48.dp),
                enabled = !isSelected,
                content = RalleDexButtonContent.regionAction,
            )
        }
}
