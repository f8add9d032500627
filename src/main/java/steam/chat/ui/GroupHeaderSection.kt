/*
 * Shows chat.summary in a rounded card with a colored heading above it, for use as an item in a
 * lazy list. The summary is the only field this composable reads from Chapter.
 */
package steam.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valberia.Chapter

@Composable
internal fun LazyItemScope.GroupHeaderSection(
    chat: Chapter,
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        // fillMaxWidth makes the card span the full row even when the summary is short.
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text("群组简介", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            // The summary has no maxLines limit, so long text makes the card taller instead of
            // being cut off.
            Text(
                text = chat.summary,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 6.dp),
            )
        }
    }
}
