/*
 * Exposes the view model's openItem as a one-argument function that opens whichever item it
 * receives.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopItem
import steam.workshop.WorkshopViewModel

private class OpenItemAdapter(
    private val viewModel: WorkshopViewModel,
) : (WorkshopItem) -> Unit {
    override fun invoke(p1: WorkshopItem) {
        viewModel.openItem(p1)
    }
}
