/*
 * Writes the detail state into the view model's cache under the key using update, and returns
 * nothing.
 */
package app.gift

import app.model.filter.WelneRexDetailUiState
import kotlinx.coroutines.CoroutineScope

internal class DeleteEntryBlock(
    val viewModel: StoreViewModel,
    val key: Long?,
    val detail: WelneRexDetailUiState,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.cache.update(key, detail)
    }
}
