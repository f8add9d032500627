/*
 * Binds a view model and an item into a no-argument action that toggles selection of that item's
 * id.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopItem
import steam.workshop.WorkshopViewModel

private class SubscribeItemAction(
    private val viewModel: WorkshopViewModel,
    private val item: WorkshopItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleSelection(item.id)
    }
}
