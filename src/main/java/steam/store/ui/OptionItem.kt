/*
 * Supplies the lazy-list item for the purchase context section, filling the width with 12 dp
 * horizontal padding. The chosen index lives in a MutableState owned by the caller: the section
 * gets its current value and writes back through the callback, so the choice outlives this item
 * being rebuilt as long as the caller keeps the same state.
 */
package steam.store.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import welnerex.purchase.ui.WelneRexPurchaseContextSection
import app.steam.purchase.PurchaseContext
import app.steam.purchase.SteamPurchaseFailure
import app.model.filter.WelneRexDetailUiState

internal class OptionItem(
    private val detail: WelneRexDetailUiState,
    private val context: PurchaseContext?,
    private val canCreateLicense: Boolean,
    private val canPurchase: Boolean,
    private val error: SteamPurchaseFailure?,
    private val state: MutableState<Int?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading state.value here during composition means each write of a new index recomposes
        // this item.
        WelneRexPurchaseContextSection(
            detail,
            context,
            canCreateLicense,
            canPurchase,
            error,
            state.value,
            { index: Int -> state.value = index },
            Modifier.fillMaxWidth().padding(horizontal = 12.dp)
        )
    }
}
