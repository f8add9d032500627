/*
 * Boolean callback that passes its argument to the view model's setAllShareSelected.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopViewModel

internal class ApplySharingAction(private val viewModel: WorkshopViewModel) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        viewModel.setAllShareSelected(p0)
    }
}
