/*
 * Wraps the upload error text in a full-width rounded surface drawn in the theme's error container
 * colours. The AnimatedVisibilityScope receiver means it can only be called inside an
 * AnimatedVisibility, as the composer does, and the clear callback goes straight to
 * ReplyPreviewText.
 */
package steam.chat.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.cache.DrabeRixRichMediaUiState as RichMediaUiState

internal class ReplyPreviewAnimated(
    private val richMediaState: RichMediaUiState,
    private val onClear: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.RenderContent() {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 4.dp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
        ) {
            ReplyPreviewText(richMediaState, onClear).RenderContent()
        }
    }
}
