/*
 * Binds a view model and one item into a no-argument action that opens that item.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopItem
import steam.workshop.WorkshopViewModel

internal class OpenItemAction(
    private val viewModel: WorkshopViewModel,
    private val item: WorkshopItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.openItem(item)
    }
}
