/*
 * Item callback that hands the given workshop item to the view model's openRelatedItem each time
 * it is invoked.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopItem
import steam.workshop.WorkshopViewModel

internal class QueueItemAction(private val viewModel: WorkshopViewModel) : (WorkshopItem) -> Unit {
    override fun invoke(p0: WorkshopItem) {
        viewModel.openRelatedItem(p0)
    }
}
