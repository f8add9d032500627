/*
 * Renders the related-content section from the detail's DLCs, demos and recommendations, padded 12
 * dp horizontally. The single Int callback is shared by all three lists and passed through
 * unchanged.
 */
package steam.store.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import related.SteamStoreRelatedContentSection
import app.model.filter.WelneRexDetailUiState

internal class ScreenshotItem(
    private val detail: WelneRexDetailUiState,
    private val onClick: (Int) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SteamStoreRelatedContentSection(
            detail.dlcs,
            detail.demos,
            detail.recommendations,
            onClick,
            Modifier.padding(horizontal = 12.dp)
        )
    }
}
