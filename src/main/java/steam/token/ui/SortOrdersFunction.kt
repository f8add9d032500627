/*
 * Adapts an untyped callback to updateSortOrders; the value must be a List, and its element type
 * is not checked here.
 */
package steam.token.ui

import steam.viewmodel.SteamSessionViewModel

internal class SortOrdersFunction(
    private val viewModel: SteamSessionViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = applySortOrders(value as List<*>)

    fun applySortOrders(orders: List<*>) {
        viewModel.updateSortOrders(orders)
    }
}
