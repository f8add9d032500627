/*
 * Shows a SuggestionRow for a pending store game share while the shared state holds one. Its clear
 * action writes null back into that state, and the composer reads the same state to hide this
 * section.
 */
package steam.chat.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zenlazo.StoreGameShare

internal class AttachmentSuggestions(
    private val pending: MutableState<StoreGameShare?>,
    private val onSelected: (Int) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.RenderContent() {
        // Reading the state once into a local lets the null check smart-cast it for the call
        // below.
        val value = pending.value
        if (value != null) {
            SuggestionRow(
                value,
                onSelected,
                ::clearAttachment,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 6.dp),
            )
        }
    }

    private fun clearAttachment() {
        pending.value = null
    }
}
