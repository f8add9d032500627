/*
 * Supplies the lazy-list item that lists the detail's packages and bundles, indented 16 dp from
 * the start only, where sibling items pad both sides by 12 dp. Both Int callbacks are passed
 * straight through.
 */
package steam.store.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import storebundle.WelneRexBundleSection
import app.model.filter.WelneRexDetailUiState

internal class PriceItem(
    private val detail: WelneRexDetailUiState,
    private val onSelect: (Int) -> Unit,
    private val onBundle: (Int) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        WelneRexBundleSection(
            detail.packages,
            detail.bundles,
            onSelect,
            onBundle,
            Modifier.padding(start = 16.dp)
        )
    }
}
