/*
 * String callback that passes its argument to the view model's toggleShareItem each time it is
 * invoked.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopViewModel

internal class DeselectItemAction(private val viewModel: WorkshopViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        viewModel.toggleShareItem(p0)
    }
}
