/*
 * Renders the system requirements section from the detail state, with 12 dp horizontal padding;
 * nothing else of the detail is read and the item scope is not used.
 */
package steam.store.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import Ke.WelneRexSystemRequirementsSection
import app.model.filter.WelneRexDetailUiState

internal class ReviewItem(
    private val detail: WelneRexDetailUiState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        WelneRexSystemRequirementsSection(
            detail.systemRequirements,
            Modifier.padding(horizontal = 12.dp)
        )
    }
}
