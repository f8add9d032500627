/*
 * Reads one product page from the view model's protoField with the given page number, sort key and
 * review filter selection, returning that result.
 */
package app.gift

import app.model.filter.ReviewFilterSelection
import kotlinx.coroutines.CoroutineScope

internal class ProductPageBlock(
    val viewModel: StoreViewModel,
    val page: Int,
    val sortKey: String,
    val filter: ReviewFilterSelection,
) {
    public suspend operator fun invoke(scope: CoroutineScope) = viewModel.protoField.readProductPage(page, sortKey, filter = filter)
}
