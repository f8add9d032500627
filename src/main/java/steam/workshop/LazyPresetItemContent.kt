/*
 * Renders one lazy-list row for the entry at the given position in items. The row shows a title
 * clipped to two lines with an ellipsis. A subtitle follows with the enabled state and the id,
 * plus a marked label when the id is in preview.markedItemIds. The same membership test also picks
 * the subtitle color, so label and color agree for a given preview.
 */
package steam.workshop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R

class LazyPresetItemContent(
    private val items: List<PresetEntry>,
    private val preview: WorkshopPresetPreview,
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes items directly, so the index the lazy list passes must lie in 0 until items.size
        // or this throws IndexOutOfBoundsException.
        val entry = items[index]
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = entry.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = buildString {
                    append(
                        if (entry.isEnabled) {
                            stringResource(
                                R.string.preset_item_enabled,
                            )
                        } else {
                            stringResource(
                                R.string.preset_item_disabled,
                            )
                        },
                    )
                    // For an enabled entry with id 42, the text so far reads as the enabled string
                    // followed by " · #42".
                    append(" · #")
                    append(entry.id)
                    // Membership is tested again for the color below, and both tests read the same
                    // preview within one composition.
                    if (preview.markedItemIds
                            .contains(entry.id)
                    ) {
                        append(" · ")
                        append(stringResource(R.string.preset_item_marked))
                    }
                },
                color = if (preview.markedItemIds
                        .contains(entry.id)
                ) {
                    MaterialTheme.colorScheme
                        .C()
                } else {
                    MaterialTheme.colorScheme
                        .T()
                },
                style = MaterialTheme.typography
                    .w(),
            )
        }
    }
}
