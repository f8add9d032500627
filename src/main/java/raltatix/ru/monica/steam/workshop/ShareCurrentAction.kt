/*
 * No-argument callback that calls the view model's reloadShare each time it is invoked.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopViewModel

internal class ShareCurrentAction(private val viewModel: WorkshopViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reloadShare()
    }
}
